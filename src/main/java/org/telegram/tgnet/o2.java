package org.telegram.tgnet;

/**
 * A message: a its id, f its text, g its media, b the peer it comes from.
 */
public class o2 {
    public int a;
    /**
     * Never null on a new o2, so b.a can be read without a check.
     */
    public m2 b = new m2();
    public String f;
    public s2 g;
    public int c, d, e, h, j, k, l, m, n, o, p, q, t, u, A, B, C, J, K, L, M, N, O, P, Q, R, S, T, U, W;
}

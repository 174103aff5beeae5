/*
 * User record: MessagesController.getUser matches on id, and the drawer cells display first_name.
 */
package org.telegram.tgnet;

/**
 * A user.
 */
public class ys0 {
    public long id;
    public String first_name;
}

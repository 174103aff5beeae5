/*
 * Chat record made of an id and a title; MessagesController.getChats returns a list of these.
 */
package org.telegram.tgnet;

/**
 * A chat.
 */
public class q0 {
    public long id;
    public String title;
}

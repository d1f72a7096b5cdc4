/*
 * Stand-in for RongCloud's Conversation, written for this project from the app's calls; not
 * RongCloud's code.
 */
package io.rong.imlib.model;

/** Holds the kinds of conversation. */
public class Conversation {

    /** The kind of a conversation, named in lower case in conversation uris (".../group"). */
    public enum ConversationType {
        GROUP
    }
}

/*
 * Stand-in server (stubs/): a group of answers (answers/*Answers.java); the server registers
 * each one that StandInServer.start lists.
 */
package com.quadetec.android.stubs;

public interface Answers {
    /** Registers the frames and HTTP paths this group answers (StandInServer.onFrame / onHttp). */
    void register(StandInServer server);
}

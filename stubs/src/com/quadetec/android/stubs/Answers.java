/*
 * Stand-in server (stubs/): one class of answers per part. Each part writes
 * answers/<PART>Answers.java (C, D, P, W, T, F, M) implementing this interface; the server
 * registers every one of the names listed here that exists, so no part edits another's file.
 */
package com.quadetec.android.stubs;

public interface Answers {
    String[] PARTS = { "C", "D", "P", "W", "T", "F", "M" };

    /** Registers the frames and HTTP paths this part answers (StandInServer.onFrame / onHttp). */
    void register(StandInServer server);
}

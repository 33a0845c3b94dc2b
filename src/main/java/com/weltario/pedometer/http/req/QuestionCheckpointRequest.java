package com.weltario.pedometer.http.req;

/**
 * The idiom level asked for; isNext marks it solved and asks for the next one.
 */
public class QuestionCheckpointRequest {
    public long checkpoint;
    public boolean isNext;
}

/*
 * Stand-in for the ReYun tracking SDK (com.reyun.sdk.ReYunTrack, closed source), which can't be had
 * here: it keeps each call it is given, in order, in `calls` ("method:value"), instead of sending it.
 */
package com.reyun.sdk;

import java.util.ArrayList;
import java.util.List;

public class ReYunTrack {

    public static final List<String> calls = new ArrayList<>();

    public static void setRegisterWithAccountID(String accountId) {
        calls.add("setRegisterWithAccountID:" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        calls.add("setLoginSuccessBusiness:" + accountId);
    }

    public static void setEvent(String eventName) {
        calls.add("setEvent:" + eventName);
    }
}

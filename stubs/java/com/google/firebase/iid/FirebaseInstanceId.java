package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id client: the real one starts only with the app's own
 * Firebase project configuration, which this project does not have, and its token server cannot
 * be reached here. There is no push token, so getToken() answers null, as the real client does
 * before it has one.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never obtains a token, unlike the real client.
     */
    public String getToken() {
        return null;
    }
}

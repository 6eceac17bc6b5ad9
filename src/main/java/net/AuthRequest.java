package net;

/** Asks the game platform whether the app may run; the answer goes to the callback. */
public abstract class AuthRequest {
    public abstract void request(String first, String second, AuthCallback authCallback);
}

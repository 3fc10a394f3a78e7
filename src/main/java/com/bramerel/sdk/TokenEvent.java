package com.bramerel.sdk;

/**
 * The access token could not be refreshed: the session was cleared.
 */
public class TokenEvent {
}

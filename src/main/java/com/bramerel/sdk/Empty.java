package com.bramerel.sdk;

/**
 * Body of a response that carries no data.
 */
public class Empty {
}

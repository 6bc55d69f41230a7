/*
 * An abstract callback whose execute takes any number of Serializable arguments, may throw, and
 * returns an untyped result.
 */
package com.selnovia.util;

import java.io.Serializable;

/**
 * A piece of work handed to another part of the app, which runs it later with execute().
 */
public abstract class ActionCallback {

    public abstract Object execute(Serializable... params) throws Exception;
}

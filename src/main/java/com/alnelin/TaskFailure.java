/*
 * Serializable record that pairs a TaskSource with the Throwable it failed with. Both fields are
 * final and set only by the constructor. toString gives the source name and the throwable's
 * message. getStackTraceString renders the full stack trace as a String by printing it through a
 * PrintWriter over a StringWriter.
 */
package com.alnelin;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

public class TaskFailure implements Serializable {

    private final TaskSource source;
    private final Throwable throwable;
    private static final long serialVersionUID = 1L;

    public TaskFailure(TaskSource source, Throwable throwable) {
        this.throwable = throwable;
        this.source = source;
    }

    public String getSourceName() {

        return source.getName();
    }

    public TaskSource getSource() {

        return source;
    }

    public Throwable getThrowable() {

        return throwable;
    }

    @Override
    public String toString() {

        // A throwable without a message prints as "name: null".
        return getSourceName() + ": " + throwable.getMessage();
    }

    public String getStackTraceString() {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        getThrowable().printStackTrace(
                printWriter);
        return stringWriter.toString();
    }

}

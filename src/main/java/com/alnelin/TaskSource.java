/*
 * Gives a task source a name and makes every implementation Serializable.
 */
package com.alnelin;

import java.io.Serializable;

public interface TaskSource extends Serializable {
    String getName();
}

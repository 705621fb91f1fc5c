/*
 * Adds nothing to ReceiverBase, so all of its behavior is inherited.
 */
package com.alnelin;

public class AppMensurationReceiver extends ReceiverBase {

}

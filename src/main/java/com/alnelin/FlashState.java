/*
 * The two states a flashlight can report; FlashlightBase starts in SWITCHED_OFF.
 */
package com.alnelin;

public enum FlashState {
    SWITCHED_ON,
    SWITCHED_OFF
}

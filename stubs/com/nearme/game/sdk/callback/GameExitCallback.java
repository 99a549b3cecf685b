/*
 * Stand-in for the phone maker's game-center SDK, which cannot be had here: only the members
 * this project calls, logging what they do.
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}

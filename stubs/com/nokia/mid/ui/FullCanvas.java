/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves. It is a
 * Canvas that takes the whole screen, and nothing more: GameScreen calls only Canvas members.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The Partner Compatibility MIDlet. The screens hand each request back to it, and it makes the
 * screen asked for current.
 */
public class Partnership extends MIDlet {

    private StartScreen startScreen;

    protected void startApp() {
        if (startScreen == null) {
            startScreen = new StartScreen(this);
        }
        show(startScreen);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    private void show(Displayable screen) {
        Display.getDisplay(this).setCurrent(screen);
    }

    // GameScreen.stop drops the images that only its constructor loads, so each Show builds one.
    void startScreenNewGameRequest() {
        GameScreen game = new GameScreen(this);
        show(game);
        game.start();
    }

    // A new form reads the birthdays stored last.
    void datechangeRequest() {
        show(new ChangeDate(this));
    }

    void startScreenInstructionsRequest() {
        show(new InstructionsScreen(this));
    }

    void startScreenAboutRequest() {
        show(new AboutScreen(this));
    }

    void startScreenExitRequest() {
        destroyApp(true);
        notifyDestroyed();
    }

    void instructionsScreenBackRequest() {
        show(startScreen);
    }

    void gameScreenQuitRequest() {
        show(startScreen);
    }
} // end class Partnership

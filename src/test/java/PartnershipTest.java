/*
 * Tests the Partnership MIDlet end to end by running MicroEmulator headless on a daemon thread,
 * waiting for the start menu, then driving each screen through its command and key handlers. The
 * helper `current` reads what the display shows, and `shown` polls until a screen of the wanted
 * class appears and returns it. The lettered tests share one emulator and its stored birthdays, so
 * each one goes back to the menu before it ends. The two plainly named tests build a GameScreen
 * from the MIDlet captured at startup rather than reaching it through the menu.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the real Partnership MIDlet inside MicroEmulator, started once, headless and in-process.
 * The methods run in name order, so the letter prefixes put the Exit test after the others.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PartnershipTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 1000L * 3600 * 24;
    /**
     * Passed to a form's commandAction so the form acts as if its Back key were pressed.
     */
    private static Command back;
    /**
     * Captured once the menu is up, so that g_ can see the emulator switch to a different MIDlet
     * after Exit.
     */
    private static MIDlet midlet;

    @BeforeClass
    public static void startEmulator() throws Exception {
        // Set before the emulator starts so that AWT opens no windows.
        System.setProperty("java.awt.headless", "true");
        // Runs on its own thread so that this method can go on polling, and as a daemon so it does
        // not keep the JVM alive after the tests; the options ask for an in-memory record store.
        Thread emulator = new Thread(() -> Headless.main(new String[] {
                "--rms", "memory", "--appclassloader", "system", "Partnership" }));
        emulator.setDaemon(true);
        emulator.start();
        // Waits at most 300 × 100 ms, about 30 s, and does not fail itself; a slow start shows up
        // later as a failed `shown`.
        for (int i = 0; i < 300 && !(current() instanceof StartScreen); i++) {
            Thread.sleep(100);
        }
        midlet = MIDletBridge.getCurrentMIDlet();
        back = new Command("Back", Command.BACK, 1);
    }

    /**
     * Null until the emulator has registered a MIDlet.
     */
    private static Displayable current() {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        return m == null ? null : Display.getDisplay(m).getCurrent();
    }

    /**
     * Polls at most 100 × 50 ms, about 5 s, and the failure message names both the expected and
     * the actual screen.
     */
    private static <T> T shown(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        assertTrue("expected " + screen.getName() + ", shown: " + current(), screen.isInstance(current()));
        return screen.cast(current());
    }

    // Picks a menu item as the phone's select key does.
    private static void pick(String label) throws InterruptedException {
        StartScreen menu = shown(StartScreen.class);
        // If no item has the label, nothing is selected and the select command still fires on the
        // old selection.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).equals(label)) {
                menu.setSelectedIndex(i, true);
            }
        }
        // Fully qualified because java.util.List is imported.
        menu.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, menu);
    }

    private static void storeBirthdays(Date first, Date second) throws InterruptedException {
        pick("Birthdays");
        ChangeDate form = shown(ChangeDate.class);
        // Sets the form's date fields directly, as a user editing them would.
        form.BirthDate1.setDate(first);
        form.BirthDate2.setDate(second);
        form.commandAction(back, form);
        shown(StartScreen.class);
    }

    private static GameScreen showSevenDaysApart() throws InterruptedException {
        // A gap of seven days gives the fixed ratings that c_ and d_ check.
        storeBirthdays(date(1980, 1, 1), date(1980, 1, 8));
        pick("Show");
        return shown(GameScreen.class);
    }

    private static Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Clearing zeroes the time fields, so two calls with the same arguments give equal Dates,
        // which b_ relies on; the month is shifted because Calendar counts months from zero.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    // What the screen paints as text.
    private static List<String> painted(GameScreen screen) {
        final List<String> texts = new ArrayList<String>();
        // Only these six calls are recorded; drawImage also checks that each image was loaded.
        screen.paint(new Graphics() {
            public void setColor(int rgb) {
            }

            public void setFont(Font font) {
            }

            public void fillRect(int x, int y, int w, int h) {
            }

            public void drawLine(int x1, int y1, int x2, int y2) {
            }

            public void drawImage(Image img, int x, int y, int anchor) {
                assertNotNull("image drawn", img);
            }

            public void drawString(String s, int x, int y, int anchor) {
                texts.add(s);
            }
        });
        return texts;
    }

    private static String itemText(Form form, int i) {
        return ((StringItem) form.get(i)).getText();
    }

    @Test
    public void a_startShowsTheMenu() throws Exception {
        StartScreen menu = shown(StartScreen.class);
        assertEquals("Partner Compatibility", menu.getTitle());
        String[] labels = { "Show", "Birthdays", "Instructions", "About", "Exit" };
        assertEquals(labels.length, menu.size());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], menu.getString(i));
        }
    }

    @Test
    public void b_birthdaysAreStoredAndShownAgain() throws Exception {
        storeBirthdays(date(1975, 4, 12), date(1981, 11, 3));
        pick("Birthdays");
        ChangeDate form = shown(ChangeDate.class);
        assertEquals(date(1975, 4, 12), form.BirthDate1.getDate());
        assertEquals(date(1981, 11, 3), form.BirthDate2.getDate());
        form.commandAction(back, form);
        shown(StartScreen.class);
    }

    @Test
    public void c_showPaintsBirthdaysAndRatings() throws Exception {
        GameScreen game = showSevenDaysApart();
        List<String> texts = painted(game);
        // 7 days: emotional |28-14|, physical |23-14|, intellectual |33-14| as percentages
        assertTrue(texts.toString(), texts.containsAll(asList(
                "1.1.1980", "8.1.1980", "50%", "39%", "57%", "Total:45%")));
        // The 5 key leaves the game and brings back the menu.
        game.keyPressed(Canvas.KEY_NUM5);
        shown(StartScreen.class);
    }

    @Test
    public void d_keysMoveTheSecondBirthday() throws Exception {
        GameScreen game = showSevenDaysApart();
        // NUM4 moves the second birthday back one day, from 8.1 to 7.1.
        game.keyPressed(Canvas.KEY_NUM4);
        assertTrue(painted(game).containsAll(asList("7.1.1980", "57%")));
        // LEFT and DOWN each go back one more day, from 7.1 to 5.1.
        game.keyPressed(game.getKeyCode(Canvas.LEFT));
        game.keyPressed(game.getKeyCode(Canvas.DOWN));
        assertTrue(painted(game).contains("5.1.1980"));
        game.keyPressed(Canvas.KEY_NUM6);
        game.keyPressed(game.getKeyCode(Canvas.RIGHT));
        game.keyPressed(game.getKeyCode(Canvas.UP));
        // After these four keys the screen must be back at 8.1.1980 with 50%, the same as its
        // first paint.
        game.keyPressed(Canvas.KEY_STAR);
        List<String> texts = painted(game);
        assertTrue(texts.toString(), texts.containsAll(asList("8.1.1980", "50%")));
        game.keyPressed(game.getKeyCode(Canvas.FIRE));
        shown(StartScreen.class);
    }

    @Test
    public void e_instructionsShowHelpAndIcons() throws Exception {
        pick("Instructions");
        InstructionsScreen help = shown(InstructionsScreen.class);
        assertTrue(itemText(help, 0).startsWith("Are you and your partner perfectly matched?"));
        // Items 1 to 3 follow the text and must each hold a loaded image.
        for (int i = 1; i <= 3; i++) {
            assertNotNull(((ImageItem) help.get(i)).getImage());
        }
        help.commandAction(back, help);
        shown(StartScreen.class);
    }

    @Test
    public void f_aboutShowsTheCredits() throws Exception {
        pick("About");
        AboutScreen about = shown(AboutScreen.class);
        assertTrue(itemText(about, 0).startsWith("Developed by"));
        about.commandAction(back, about);
        shown(StartScreen.class);
    }

    @Test
    public void g_exitDestroysTheMidlet() throws Exception {
        pick("Exit");
        // Waits up to 5 s for the emulator to replace the destroyed MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(50);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void ratingsFollowTheThreeCycles() throws Exception {
        GameScreen game = new GameScreen((Partnership) midlet);
        // The ratings are static fields of GameScreen, so each assertion reads the results of the
        // latest calculate_bio call.
        game.calculate_bio(14);
        assertEquals(0, GameScreen.t_emoc);
        assertEquals(21, GameScreen.t_fyz);
        assertEquals(15, GameScreen.t_inte);
        game.calculate_bio(23);
        assertEquals(64, GameScreen.t_emoc);
        assertEquals(100, GameScreen.t_fyz);
        assertEquals(39, GameScreen.t_inte);
    }

    @Test
    public void daysAreNegativeWhenTheBirthIsLater() throws Exception {
        GameScreen game = new GameScreen((Partnership) midlet);
        Date birth = date(1980, 1, 1);
        // An extra half day shows how partial days are treated: 10.5 days counts as 10, and with
        // the dates swapped as -10, so the count truncates toward zero rather than flooring.
        assertEquals(10, game.calculate_days(birth, new Date(birth.getTime() + 10 * DAY + DAY / 2)));
        assertEquals(-10, game.calculate_days(new Date(birth.getTime() + 10 * DAY + DAY / 2), birth));
    }
}

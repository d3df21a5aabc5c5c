import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends FullCanvas {

    // The pseudo-random number generator used by the game.
    private static final Random random = new Random();

    // The outer class for the game.
    private final Partnership parent;
    /**
     * These are static, so all GameScreen instances share them. calculate_bio sets them to
     * percentages from 0 to 100.
     */
    static int t_emoc, t_fyz, t_inte, t1_emoc, t1_fyz, t1_inte;

    long birth1_lng, birth2_lng;

    Calendar b1 = Calendar.getInstance();
    Calendar b2 = Calendar.getInstance();

    // x and y offsets of the layout for the screen size
    int x_pom, y_pom;
    Records record;

    // Image resources
    static Image backImg;
    static Image[] howImg;

    // The font used by the game.
    private static final Font GAMEFONT = Font.getFont(Font.FACE_PROPORTIONAL,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public GameScreen(Partnership parent) {
        this.parent = parent;
        record = new Records();
        // zistim birthdays z databazy
        birth1_lng = record.read_birthdate(1);
        birth2_lng = record.read_birthdate(2);

        // zistim na ktorej S60kategorii som a nastavim x y podla toho
        if (getWidth() == 128) {
            // A 128-pixel width gets a small negative offset, and every other width gets the
            // larger layout. paint tests the sign of x_pom and y_pom to pick the stars and the row
            // positions.
            x_pom = -2;
            y_pom = -2;
        } else {
            x_pom = 23;
            y_pom = 38;
        }
        howImg = new Image[5];
        try {
            // This loads bio01.png to bio05.png into howImg[0..4], where index 0 is the lowest
            // rating band. An IOException stops loading at the failing file.
            for (int i = 1; i <= 5; i++) {
                howImg[i - 1] = Image.createImage("/bio0" + i + ".png");
            }
            backImg = Image.createImage("/back.png");
        } catch (IOException ex) {
        }

    } // end constructor

    // Called when the game first becomes the current screen.
    synchronized void start() {

    }

    // Called when the current screen changes.
    synchronized void stop() {
        // The images are static and only the constructor loads them, so a new GameScreen must be
        // built before it is painted again.
        backImg = null;
        for (int j = 1; j <= 5; j++) {
            howImg[j - 1] = null;
        }

    }

    // Paints the background, both birthdays and the compatibility ratings.
    public void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // random coloured stars on both halves of the larger screen
        if (x_pom > 0) {
            // 30 stars, each plotted in the left half and again at the same offset in the right
            // half.
            for (int i = 0; i < 30; i++) {
                g.setColor(rand(255), rand(255), rand(255));
                int x = rand(getWidth() / 2);
                int y = rand(getHeight());
                g.drawLine(x, y, x, y);
                g.drawLine(getWidth() / 2 + x, y, getWidth() / 2 + x, y);
            }
        }
        g.setFont(GAMEFONT);
        g.drawImage(backImg, x_pom, y_pom, Graphics.TOP | Graphics.LEFT);

        b1.setTime(new Date(birth1_lng));
        b2.setTime(new Date(birth2_lng));
        // abs makes the order of the partners irrelevant, and the division truncates to whole
        // days. 1000*3600*24 = 86,400,000 fits in an int. For example, 864,000,000 ms gives 10
        // days.
        long days = Math.abs(birth2_lng - birth1_lng) / (1000 * 3600 * 24);
        calculate_bio(days);

        // present Partners birthdays
        // Calendar.MONTH is zero-based, so 1 is added before display. The text reads
        // day.month.year, for example 5.3.1980.
        String birth1_str = b1.get(Calendar.DATE) + "." + (b1.get(Calendar.MONTH) + 1) + "." + b1.get(Calendar.YEAR);

        String birth2_str = b2.get(Calendar.DATE) + "." + (b2.get(Calendar.MONTH) + 1) + "." + b2.get(Calendar.YEAR);

        g.setColor(0x75b1ff);

        // The small layout uses fixed rows 22 and 38 instead of adding y_pom.
        if (y_pom < 0) {
            g.drawString("Partner 1", 10 + x_pom, 22, Graphics.TOP | Graphics.LEFT);
            g.drawString("Partner 2", 10 + x_pom, 38, Graphics.TOP | Graphics.LEFT);
            g.drawString(birth1_str, 123 + x_pom, 22, Graphics.TOP | Graphics.RIGHT);
            g.drawString(birth2_str, 123 + x_pom, 38, Graphics.TOP | Graphics.RIGHT);
        } else {
            g.drawString("Partner 1", 10 + x_pom, 23 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Partner 2", 10 + x_pom, 39 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString(birth1_str, 123 + x_pom, 23 + y_pom, Graphics.TOP | Graphics.RIGHT);
            g.drawString(birth2_str, 123 + x_pom, 39 + y_pom, Graphics.TOP | Graphics.RIGHT);
        }

        g.setColor(0xFFFFFF);

        g.drawString(t_emoc + "%", 125 + x_pom, 62 + y_pom, Graphics.TOP
                | Graphics.RIGHT);
        g.drawString(t_fyz + "%", 125 + x_pom, 84 + y_pom, Graphics.TOP
                | Graphics.RIGHT);
        g.drawString(t_inte + "%", 125 + x_pom, 106 + y_pom, Graphics.TOP
                | Graphics.RIGHT);

        // draw total - vysledna zhoda
        int total = (2 * t_emoc + 3 * t_fyz + t_inte) / 6;
        // total weights physical 3, emotional 2 and intellectual 1, over 6. For example, emotional
        // 100, physical 50 and intellectual 20 give 370/6 = 61, which falls in the band above 60
        // and shows howImg[3].
        if (total > 80) {
            g.drawImage(howImg[4], 7 + x_pom, 59 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Total:" + total + "%", 40 + x_pom,
                    108 + y_pom, Graphics.TOP | Graphics.HCENTER);
        } else if ((total <= 80) && (total > 60)) {
            g.drawImage(howImg[3], 7 + x_pom, 59 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Total:" + total + "%", 40 + x_pom,
                    108 + y_pom, Graphics.TOP | Graphics.HCENTER);
        } else if ((total <= 60) && (total > 40)) {
            g.drawImage(howImg[2], 7 + x_pom, 59 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Total:" + total + "%", 40 + x_pom,
                    108 + y_pom, Graphics.TOP | Graphics.HCENTER);
        } else if ((total <= 40) && (total > 20)) {
            g.drawImage(howImg[1], 7 + x_pom, 59 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Total:" + total + "%", 40 + x_pom,
                    108 + y_pom, Graphics.TOP | Graphics.HCENTER);
        } else if (total <= 20) {
            g.drawImage(howImg[0], 7 + x_pom, 59 + y_pom, Graphics.TOP | Graphics.LEFT);
            g.drawString("Total:" + total + "%", 40 + x_pom,
                    108 + y_pom, Graphics.TOP | Graphics.HCENTER);
        }
        // draw menu
        g.setColor(0x75b1ff);
        g.drawString("Menu <5>", getWidth() / 2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);

    }// end paint

    protected void keyPressed(int keyCode) {
        // The arrows shift only the in-memory second birthday by one day; Records is not updated.
        // serviceRepaints makes paint recompute the ratings before the key handler returns.
        if ((keyCode == KEY_NUM4) || (getGameAction(keyCode) == LEFT) || (getGameAction(keyCode) == DOWN)) {
            // zmenim datum
            birth2_lng = birth2_lng - 1000 * 3600 * 24; // -1 den
            repaint();
            serviceRepaints();
        } else if ((keyCode == KEY_NUM6) || (getGameAction(keyCode) == RIGHT) || (getGameAction(keyCode) == UP)) {
            // zmenim datum
            birth2_lng = birth2_lng + 1000 * 3600 * 24; //+1 den
            repaint();
            serviceRepaints();
        } else if ((keyCode == KEY_NUM5) || (getGameAction(keyCode) == FIRE)) {
            // Images are released before control returns to the midlet.
            stop();
            parent.gameScreenQuitRequest();
        }
    }

    /**
     * Calculates days between birthday and today if birthdate is greate form today it is a negative number
     *
     * @param birth the birth date
     * @param today the current date
     * @return the number of whole days between the two dates
     */
    public long calculate_days(Date birth, Date today) {
        // The result is positive when today is later than birth. Partial days truncate toward
        // zero.
        return (today.getTime() - birth.getTime()) / (1000 * 3600 * 24);
    }

    /**
     * Calculates compatibility ratings in Intellectual, Emotional and Physical areas
     *
     * @param days the number of days between both birthdays
     */
    public void calculate_bio(long days) {
        // With r = days % n, |n - 2r| is n at r = 0 and falls to 0 or 1 near n/2, then it is
        // scaled to a percentage. days is never negative here. For example, 7 days gives
        // |28-14|*100/28 = 50.
        t_emoc = (int) (Math.abs(28 - (2 * (days % 28))) * 100 / 28);
        t_inte = (int) (Math.abs(33 - (2 * (days % 33))) * 100 / 33);
        // The 23-day cycle feeds the physical rating, and the 33-day cycle above feeds the
        // intellectual one.
        t_fyz = (int) (Math.abs(23 - (2 * (days % 23))) * 100 / 23);
    }

    // Returns a pseudo-random number between 0 and the given scale minus one.
    static int rand(int scale) {
        // Clearing the sign bit keeps the value non-negative before the modulo, giving 0 to
        // scale-1. scale must be positive.
        return ((random.nextInt() << 1) >>> 1) % scale;
    }

}

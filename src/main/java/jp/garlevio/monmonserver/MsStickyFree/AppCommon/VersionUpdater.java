/*
 * Migrates stored data from version 1 to version 2 through DBAccess. initialize_Version001to002
 * first inserts 20 back color records and 7 text color records. It then reads every sticky, turns
 * each of its four color type values (text, timer text, back, timer back) into a numeric color ID,
 * and writes the sticky back. Each ID is the position, counting from 0, at which the matching
 * record is inserted. So the record order in the create methods and the numbers in the switches
 * must change together. The context serves both DBAccess and the string lookups for the color
 * names.
 */
package jp.garlevio.monmonserver.MsStickyFree.AppCommon;

import android.content.Context;

import java.util.ArrayList;

import jp.garlevio.monmonserver.MsStickyFree.Database.DBAccess;
import jp.garlevio.monmonserver.MsStickyFree.Model.Sticky;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.BackColorType;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.Enable;
import jp.garlevio.monmonserver.MsStickyFree.Model.Value.TextColorType;
import jp.garlevio.monmonserver.MsStickyFree.R;

public class VersionUpdater {

    /**
     * Built from the context in the constructor; every insert, read and update in this class goes
     * through it.
     */
    DBAccess _dbAccess;
    /**
     * Used to look up the localized color names from string resources when records are inserted.
     */
    Context _context;

    public VersionUpdater(Context context) {
        _dbAccess = new DBAccess(context);
        _context = context;
    }

    /*************************************
     * Version001 to Version002
     */
    public void initialize_Version001to002() {
        // The color records are inserted before the stickies are rewritten, so the IDs assigned
        // afterwards have matching records once both steps finish. Nothing in this class checks
        // whether the records already exist, so each call inserts the full set again.
        createBackColorRecords();
        createTextColorRecords();
        updateStickies_Version001to002();
    }

    /**
     * Inserts 20 back color records in a fixed order, and a record's position is the back color ID
     * that updateStickies_Version001to002 assigns. For example, WHITE maps to 0, the first call,
     * and TRANSPARENT maps to 19, the last. Each record gets a localized name, two colors as
     * #AARRGGBB strings, and Enable.TRUE.
     */
    private void createBackColorRecords() {
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_0), "#FFFFFFFF", "#FFf8f8f8", Enable.TRUE);  // Text=Black BackColor=White
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_1), "#FFf1f1f1", "#FF707070", Enable.TRUE);  // Text=Gray BackColor=HighGray
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_2), "#FFffe5e8", "#FFff3f3f", Enable.TRUE);  // Text=Red BackColor=Pink
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_3), "#FFffeafb", "#FFff24ad", Enable.TRUE);  // Text=Rose BackColor=Rose
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_4), "#FFf5e5ff", "#FF853aad", Enable.TRUE);  // Text=Pulpul BackColor=Pulpul
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_5), "#FFdaeaff", "#FF5275f6", Enable.TRUE);  // Text=Blue BackColor=Blue
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_6), "#FFeafff8", "#FF3aad9f", Enable.TRUE);  // Text=Lake BackColor=Lake
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_7), "#FFf0fff1", "#FF4cad3a", Enable.TRUE);  // Text=Green BackColor=Green
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_8), "#FFffffe9", "#FFf8f44b", Enable.TRUE);  // Text=Yellow BackColor=Yellow
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_9), "#FFfffae3", "#FFffa62b", Enable.TRUE);  // Text=Orange BackColor=Orange
        // From this record on, the alpha byte drops from FF to AA, 170 of 255 or about two-thirds
        // opaque. These are the translucent entries at positions 10 to 18, which the CLEAR_ types
        // map to.
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_10), "#AAade5ff", "#AA4761ff", Enable.TRUE);  // Text=WaterBlue BackColor=WaterBlue
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_11), "#AA000000", "#AA000000", Enable.TRUE);  // Text=Glay BackColor=Glay
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_12), "#AAfe6678", "#AAfe4c4c", Enable.TRUE);  // Text=GoodRed BackColor=GoodRed
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_13), "#AAff97ec", "#AAff75cd", Enable.TRUE);  // Text=Aceplum BackColor=Aceplum
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_14), "#AAe095ff", "#AAd555ff", Enable.TRUE);  // Text=Degpurple BackColor=Degpurple
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_15), "#AA77ffc1", "#AA27ff03", Enable.TRUE);  // Text=Vividgreen BackColor=Vividgreen
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_16), "#AA8aff87", "#AA6eff41", Enable.TRUE);  // Text=Greeny BackColor=Greeny
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_17), "#AAfdff7d", "#AAfffd75", Enable.TRUE);  // Text=Yolk BackColor=Yolk
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_18), "#AAffdb49", "#AAff9907", Enable.TRUE);  // Text=Darkorange BackColor=Darkorange
        // An alpha of 00 makes both colors fully invisible; this is position 19, which TRANSPARENT
        // maps to.
        _dbAccess.createBackColor(_context.getString(R.string.s02_spn_back_color_19), "#00000000", "#00000000", Enable.TRUE);  // Text=Transparent BackColor=Transparent
    }

    /**
     * Inserts 7 text color records, and positions 0 to 6 match the text and timer text IDs set
     * during the sticky update. For example, RED becomes 2, the third record inserted. All of them
     * are fully opaque, with alpha FF.
     */
    private void createTextColorRecords() {
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_0), "#FF000000");  //Black
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_1), "#ff444444");  //Gray
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_2), "#ffff0000");  //Red
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_3), "#ff0000ff");  //Blue
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_4), "#ff006633");  //Green
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_5), "#FFFF9933");  //Orange
        _dbAccess.createTextColor(_context.getString(R.string.s02_spn_text_color_6), "#FFFFFFFF");  //White
    }

    /**
     * Update sticky records
     *  set textColorID, timerTextColorID, backColorID, timerBackColorID
     */
    public void updateStickies_Version001to002() {
        // getStickies fills the list passed in rather than returning one. If there are no
        // stickies, the loop never runs and nothing is written.
        ArrayList<Sticky> lStickies = new ArrayList<>();
        _dbAccess.getStickies(lStickies);

        // The size is read once; the loop does not add or remove entries, so the bound stays
        // valid.
        for (int i=0, sumCnt=lStickies.size(); i<sumCnt; i++) {
            Sticky sticky = lStickies.get(i);

            //set text color id
            switch (sticky.getTextColor()){
                // Turns the stored text color type into a text record position, with BLACK through
                // WHITE becoming 0 through 6 in insertion order.
                case TextColorType.BLACK:
                    sticky.setTextColorID(0);
                    break;
                case TextColorType.GRAY:
                    sticky.setTextColorID(1);
                    break;
                case TextColorType.RED:
                    sticky.setTextColorID(2);
                    break;
                case TextColorType.BLUE:
                    sticky.setTextColorID(3);
                    break;
                case TextColorType.GREEN:
                    sticky.setTextColorID(4);
                    break;
                case TextColorType.ORANGE:
                    sticky.setTextColorID(5);
                    break;
                case TextColorType.WHITE:
                    sticky.setTextColorID(6);
                    break;
                // Any value not listed falls back to 0, the first text color record.
                default:
                    sticky.setTextColorID(0);
            }

            //set timer text color id
            switch (sticky.getTimerTextColor()) {
            // Timer text uses the same 0 to 6 table and the same fallback as the main text color;
            // only the setter differs.
            case TextColorType.BLACK: sticky.setTimerTextColorID(0); break;
            case TextColorType.GRAY: sticky.setTimerTextColorID(1); break;
            case TextColorType.RED: sticky.setTimerTextColorID(2); break;
            case TextColorType.BLUE: sticky.setTimerTextColorID(3); break;
            case TextColorType.GREEN: sticky.setTimerTextColorID(4); break;
            case TextColorType.ORANGE: sticky.setTimerTextColorID(5); break;
            case TextColorType.WHITE: sticky.setTimerTextColorID(6); break;
            default:
            sticky.setTimerTextColorID(0);
            }

            //set back color id
            switch (sticky.getBackColor()) {
                // Back color types map to positions 0 to 19 of the back color records: the opaque
                // types take 0 to 9, the CLEAR_ types 10 to 18, and TRANSPARENT 19. For example, a
                // sticky stored as CLEAR_PINK gets back color ID 13.
                case BackColorType.WHITE:
                    sticky.setBackColorID(0);
                    break;
                case BackColorType.BLACK:
                    sticky.setBackColorID(1);
                    break;
                case BackColorType.RED:
                    sticky.setBackColorID(2);
                    break;
                case BackColorType.PINK:
                    sticky.setBackColorID(3);
                    break;
                case BackColorType.PURPLE:
                    sticky.setBackColorID(4);
                    break;
                case BackColorType.BLUE:
                    sticky.setBackColorID(5);
                    break;
                case BackColorType.EMERALD:
                    sticky.setBackColorID(6);
                    break;
                case BackColorType.GREEN:
                    sticky.setBackColorID(7);
                    break;
                case BackColorType.YELLOW:
                    sticky.setBackColorID(8);
                    break;
                case BackColorType.ORANGE:
                    sticky.setBackColorID(9);
                    break;
                case BackColorType.CLEAR_BLUE:
                    sticky.setBackColorID(10);
                    break;
                case BackColorType.CLEAR_BLACK:
                    sticky.setBackColorID(11);
                    break;
                case BackColorType.CLEAR_RED:
                    sticky.setBackColorID(12);
                    break;
                case BackColorType.CLEAR_PINK:
                    sticky.setBackColorID(13);
                    break;
                case BackColorType.CLEAR_PURPLE:
                    sticky.setBackColorID(14);
                    break;
                case BackColorType.CLEAR_EMERALD:
                    sticky.setBackColorID(15);
                    break;
                case BackColorType.CLEAR_GREEN:
                    sticky.setBackColorID(16);
                    break;
                case BackColorType.CLEAR_YELLOW:
                    sticky.setBackColorID(17);
                    break;
                case BackColorType.CLEAR_ORANGE:
                    sticky.setBackColorID(18);
                    break;
                case BackColorType.TRANSPARENT:
                    sticky.setBackColorID(19);
                    break;
                // Unrecognized back color values fall back to 0, the first back color record.
                default:
                    sticky.setBackColorID(0);
            }

            //set timer back color id
            switch (sticky.getTimerBackColor()) {
                // The timer background reuses the same 20-entry table and fallback as the main
                // background.
                case BackColorType.WHITE: sticky.setTimerBackColorID(0); break;
                case BackColorType.BLACK: sticky.setTimerBackColorID(1); break;
                case BackColorType.RED: sticky.setTimerBackColorID(2); break;
                case BackColorType.PINK: sticky.setTimerBackColorID(3); break;
                case BackColorType.PURPLE: sticky.setTimerBackColorID(4); break;
                case BackColorType.BLUE: sticky.setTimerBackColorID(5); break;
                case BackColorType.EMERALD: sticky.setTimerBackColorID(6); break;
                case BackColorType.GREEN: sticky.setTimerBackColorID(7); break;
                case BackColorType.YELLOW: sticky.setTimerBackColorID(8); break;
                case BackColorType.ORANGE: sticky.setTimerBackColorID(9); break;
                case BackColorType.CLEAR_BLUE: sticky.setTimerBackColorID(10); break;
                case BackColorType.CLEAR_BLACK: sticky.setTimerBackColorID(11); break;
                case BackColorType.CLEAR_RED: sticky.setTimerBackColorID(12); break;
                case BackColorType.CLEAR_PINK: sticky.setTimerBackColorID(13); break;
                case BackColorType.CLEAR_PURPLE: sticky.setTimerBackColorID(14); break;
                case BackColorType.CLEAR_EMERALD: sticky.setTimerBackColorID(15); break;
                case BackColorType.CLEAR_GREEN: sticky.setTimerBackColorID(16); break;
                case BackColorType.CLEAR_YELLOW: sticky.setTimerBackColorID(17); break;
                case BackColorType.CLEAR_ORANGE: sticky.setTimerBackColorID(18); break;
                case BackColorType.TRANSPARENT: sticky.setTimerBackColorID(19); break;
                default: sticky.setTimerBackColorID(0); break;
            }

            // Update sticky record
             _dbAccess.updateSticky(sticky);
        }
    }
}

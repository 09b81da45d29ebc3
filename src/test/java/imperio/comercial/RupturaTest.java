/*
 * Tests the stock-out screen reached from the visit screen. Tapping a product opens a keypad
 * (xtecladoruptura) where a quantity and a unit are typed. SALVAR stores them as a _ruptura in
 * digitacaopromotor._vlistestoque, the same static list the visit save writes to
 * visita_promotor_ruptura. Helpers read the keypad's quantity field, its checked unit and the list
 * rows, and press keys by their view tags.
 */
package imperio.comercial;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RupturaTest {
    static ListView lista() {
        return digitacaoestoqueruptura.mostCurrent._lvprodutos.getObject();
    }

    static Host abrirRuptura() throws Exception {
        Host h = PromotorTest.abrir("N");
        PromotorTest.tap(h, "Ruptura");
        assertTrue(h.top() instanceof digitacaoestoqueruptura);
        return h;
    }

    static xtecladoruptura teclado() {
        return digitacaoestoqueruptura.mostCurrent._vteclado;
    }

    /**
     * Closing may detach or hide the panel, so both the attachment and the visibility are checked.
     */
    static boolean tecladoVisivel() {
        View p = teclado()._xpanelteclado.getObject();
        return p.getParent() != null && p.getVisibility() == View.VISIBLE;
    }

    static String quantidade() {
        return teclado()._xeditquant.getText();
    }

    /**
     * The unit is the text of the checked RadioButton. The result is an empty string when none is
     * checked.
     */
    static String unidade() {
        ViewGroup p = teclado()._xpanelteclado.getObject();
        for (int i = 0; i < p.getChildCount(); i++)
            if (p.getChildAt(i) instanceof RadioButton && ((RadioButton) p.getChildAt(i)).isChecked())
                return ((RadioButton) p.getChildAt(i)).getText().toString();
        return "";
    }

    /** Presses keypad keys: digits, ',' and '<' (backspace), or a key tag such as SALVAR. */
    static void teclas(Host h, String... teclas) throws Exception {
        // An all-capitals argument such as SALVAR is pressed once through the "\0" sentinel. Other
        // characters map to key tags: '<' to BSP, ',' to itself, and a digit to its Integer, so
        // "12,5" presses 1, 2, "," and 5. Any other character finds no key and fails the
        // assertion. If several children share a tag, the last one wins.
        ViewGroup p = teclado()._xpanelteclado.getObject();
        for (String t : teclas)
            for (char c : (t.matches("[A-Z]+") ? "\0" : t).toCharArray()) {
                Object tag = c == 0 ? t : c == '<' ? "BSP" : c == ',' ? "," : (Object) Integer.valueOf(c - '0');
                View key = null;
                for (int i = 0; i < p.getChildCount(); i++)
                    if (tag.equals(p.getChildAt(i).getTag()))
                        key = p.getChildAt(i);
                assertNotNull("key " + tag, key);
                key.performClick();
                h.pump();
            }
    }

    /**
     * Linear search of the shared list by product code. Returns null when the product has no
     * entry.
     */
    static digitacaopromotor._ruptura entrada(String produto) {
        for (int i = 0; i < digitacaopromotor._vlistestoque.getSize(); i++) {
            digitacaopromotor._ruptura r = (digitacaopromotor._ruptura) digitacaopromotor._vlistestoque.Get(i);
            if (r.Produto.equals(produto))
                return r;
        }
        return null;
    }

    @Test
    public void rupturaListsTheVisitsProductsAndSalvarStoresTheTypedQuantityAndUnit() throws Exception {
        Host h = abrirRuptura();
        assertEquals(Arrays.asList("1-ARROZ", "2-FEIJAO"), Host.rows(lista()));
        h.tapRow(lista(), "1-ARROZ");
        assertTrue(tecladoVisivel());
        // A new entry starts empty with KG checked.
        assertEquals("KG", unidade());
        assertEquals("", quantidade());
        teclas(h, "12,5");
        PromotorTest.find(teclado()._xpanelteclado.getObject(), v -> v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("CX")).performClick();
        assertEquals("CX", unidade());
        teclas(h, "SALVAR");
        assertFalse(tecladoVisivel());
        // "12,5" is stored with two decimals and a comma, as 12,50.
        assertEquals("12,50", entrada("1").Estoque);
        assertEquals("CX", entrada("1").Unidade);
        // A stored entry shows its stock and unit in the list row.
        assertEquals(Arrays.asList("1-ARROZ | Estoque: 12,50 CX", "2-FEIJAO"), Host.rows(lista()));

        h.tapRow(lista(), "1-ARROZ");
        assertEquals("12,50", quantidade());
        assertEquals("CX", unidade());
        // Five backspaces clear the five characters of "12,50". Saving the same product again
        // replaces its entry instead of adding one.
        teclas(h, "<<<<<", "3", "SALVAR");
        assertEquals(1, digitacaopromotor._vlistestoque.getSize());
        assertEquals("3,00", entrada("1").Estoque);
    }

    @Test
    public void cancelAndABackgroundTapCloseTheKeypadWithoutStoring() throws Exception {
        Host h = abrirRuptura();
        h.tapRow(lista(), "2-FEIJAO");
        // CANCEL closes without storing, so the reopened field is empty.
        teclas(h, "7", "CANCEL");
        assertFalse(tecladoVisivel());
        h.tapRow(lista(), "2-FEIJAO");
        assertEquals("", quantidade());
        teclas(h, "8");
        // A tap on the panel's background also closes the keypad and stores nothing.
        teclado()._xpanelteclado.getObject().performClick();
        h.pump();
        assertFalse(tecladoVisivel());
        assertEquals(0, digitacaopromotor._vlistestoque.getSize());
    }

    @Test
    public void keysEditTheQuantityWithinTwoDecimals() throws Exception {
        Host h = abrirRuptura();
        // The field keeps at most two decimals and one comma. "3,456" stops at 3,45 and "1,,2"
        // ignores the second comma. "5,<7" deletes the comma and gives 57. Empty or a lone comma
        // stores 0,00, and a leading comma becomes 0,25.
        String[][] casos = {
                // keys, field, stored
                {"", "", "0,00"},
                {"0", "0", "0,00"},
                {"3,4", "3,4", "3,40"},
                {"3,456", "3,45", "3,45"},
                {"1,,2", "1,2", "1,20"},
                {"12<<9", "9", "9,00"},
                {"5,<7", "57", "57,00"},
                {"<,25", ",25", "0,25"},
                {",", ",", "0,00"},
        };
        for (String[] c : casos) {
            // Always reopens product 1. The reopened field shows the previous case's stored value,
            // so the loop clears it first.
            lista().performItemClick(null, 0, 0);
            h.pump();
            while (!quantidade().isEmpty())
                teclas(h, "<");
            teclas(h, c[0]);
            assertEquals(c[0], c[1], quantidade());
            teclas(h, "SALVAR");
            assertEquals(c[0], c[2], entrada("1").Estoque);
        }
    }

    @Test
    public void salvarOnTheVisitWritesTheEntriesToVisitaPromotorRuptura() throws Exception {
        Host h = abrirRuptura();
        h.tapRow(lista(), "2-FEIJAO");
        teclas(h, "4", "SALVAR");
        h.tapRow(lista(), "1-ARROZ");
        teclas(h, "SALVAR");
        // Back on the visit screen, a save without check-out asks for confirmation. The positive
        // button saves anyway and returns to main.
        h.back();
        assertTrue(h.top() instanceof digitacaopromotor);
        PromotorTest.tap(h, "Checkin");
        PromotorTest.tap(h, "Salvar");
        assertEquals("Checkout n\u00e3o realizado.", PromotorTest.mensagem());
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        h.pump();
        assertTrue(h.top() instanceof main);
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(starter._vsql.ExecQuery("SELECT cd_visita || ' ' || cd_item || ' ' || qt_estoque || ' ' || un_estoque FROM visita_promotor_ruptura ORDER BY cd_item"));
        assertEquals(2, c.getRowCount());
        String v = digitacaopromotor._vcd_visita_android;
        c.setPosition(0);
        // ARROZ was saved without typing, so it stores 0,00 with the default KG.
        assertEquals(v + " 1 0,00 KG", c.GetString2(0));
        c.setPosition(1);
        assertEquals(v + " 2 4,00 KG", c.GetString2(0));
    }
}

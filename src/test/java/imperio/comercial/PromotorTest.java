/*
 * Exercises the promoter visit screen, digitacaopromotor. abrir seeds a client, products, order
 * history and promoter operations, and sets parameters before it opens a screen. Helpers simulate
 * location fixes, find views by tag or text, tap them, return camera pictures and read table rows.
 * State is shared through digitacaopromotor's static fields (_fezcheckin, _datahoracheckin,
 * _vlistestoque and others) and starter._vsql, which the tests read directly after driving the UI.
 * The covered ground is check-in and check-out rules, photo slots and their marks, the Foto3 extra
 * item, and saving and reopening a visit.
 */
package imperio.comercial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class PromotorTest {
    /**
     * Opens the visit screen itself. Other tests pass a different activity to the overload below.
     */
    static Host abrir(String operacao) throws Exception {
        return abrir(operacao, digitacaopromotor.class);
    }

    /**
     * Seeds client 10 at -23.5/-46.6, the position the check-in tests use. Client 10 has history
     * for products 1 and 2 dated today and product 3 dated a year ago. Product 3 also has a row
     * for client 11. Only 1 and 2 are expected in the list, so the old row and the other client's
     * row are left out. USUARIO_ACESSO 77 reappears as the tail of the saved visit code. The
     * activity is started from main's process BA and pumped until it shows.
     */
    static Host abrir(String operacao, Class<?> tela) throws Exception {
        Host h = Host.start();
        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = 6");
        starter._vsql.ExecNonQuery("INSERT INTO cliente (idCliente, nome, latitude, longitude) VALUES (10, 'MERCADO A', '-23.5', '-46.6')");
        starter._vsql.ExecNonQuery("INSERT INTO produto (idProduto, nome) VALUES (1, 'ARROZ'), (2, 'FEIJAO'), (3, 'SAL')");
        starter._vsql.ExecNonQuery("INSERT INTO historicopedidoitem (cliente, produto, dataPedido) VALUES (10, 1, date('now')), (10, 2, date('now')), (10, 3, date('now','-1 year')), (11, 3, date('now'))");
        starter._vsql.ExecNonQuery("INSERT INTO operacao_promotor (id, descricao) VALUES (0, 'Nenhum'), (1, 'Reposicao')");
        utils._set_parametro(null, "USUARIO_ACESSO", "77");
        utils._set_parametro(null, "CODIGO_CLIENTE", "10");
        utils._set_parametro(null, "OPERACAO_PROMOTOR", operacao);
        anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, tela);
        h.pump();
        return h;
    }

    /**
     * Static and never reset, so it keeps counting across tests in the same JVM. That is harmless
     * because only the gap between successive fixes matters.
     */
    static int fixes;

    /**
     * The nth fix is stamped n × 200 s of elapsed time ahead. Any two successive fixes are
     * therefore 200 s apart, which is more than 180 s.
     */
    static void fix(Host h, double lat, double lon) throws Exception {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        // the app asks for fixes at least 3 minutes apart
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + 200_000_000_000L * ++fixes);
        // Hands the fix to the shadow LocationManager. The pump then lets the app's location
        // callback run before the test continues.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        h.pump();
    }

    /**
     * Depth-first pre-order search that tests the root before its children and returns the first
     * match, or null. When two views share a tag, the one earlier in the tree wins.
     */
    static View find(View v, Predicate<View> p) {
        if (p.test(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), p);
                if (r != null)
                    return r;
            }
        return null;
    }

    /**
     * Searches the whole window of the top activity. The tests' tags combine a slot name with an
     * item index, for example FOTO1_0 or CHECK_1.
     */
    static View tagged(Host h, String tag) {
        return find(h.top().getWindow().getDecorView(), v -> tag.equals(v.getTag()));
    }

    /** Taps the view showing the text (or the clickable view around it). */
    static void tap(Host h, String text) throws Exception {
        // Matches the full text exactly, so "Checkin" does not match "Checkin 10:00".
        View v = find(h.top().getWindow().getDecorView(), x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        // The failure message lists the current screen text so a missing label can be diagnosed.
        assertNotNull("no " + text + " in " + h.screen(), v);
        // The label itself may have no listener. The loop climbs to the nearest ancestor that has
        // one, which is the control the user would actually hit.
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
        h.pump();
    }

    /**
     * Clicks the parent of panel i of the custom list, where the list's own item click handler
     * sits. Item indexes follow list order, so 0 is 1-ARROZ.
     */
    static void tapItem(Host h, int i) throws Exception {
        ((View) digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).getObject().getParent()).performClick();
        h.pump();
    }

    /**
     * Reads the newest alert dialog. Older dialogs stay in place, so a test must trigger a new one
     * before reading it.
     */
    static String mensagem() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * A captured photo is set as the slot's background. Anything that is not a BitmapDrawable
     * returns null, and the tests read that as an empty slot.
     */
    static Bitmap foto(String tag, Host h) {
        android.graphics.drawable.Drawable d = tagged(h, tag).getBackground();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** The device's camera app comes to the front, pausing the camera screen, and answers with a picture. */
    static void fotografar(Host h, String tag, int cor) throws Exception {
        // Clicking an empty slot starts the camera activity. The pump lets it reach the top before
        // the result is returned.
        tagged(h, tag).performClick();
        h.pump();
        Activity cam = h.top();
        assertTrue(cam instanceof camera);
        assertNull("the camera screen is paused while the camera app is in front", camera.mostCurrent);
        // A 40x30 bitmap filled with cor goes back under the "data" extra. Its colour lets the
        // tests tell which picture landed in which slot.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(cor);
        h.otherAppReturns(Activity.RESULT_OK, new Intent().putExtra("data", b));
    }

    /**
     * Returns the first row as strings by column index, or null when the query finds nothing.
     */
    static String[] linha(String sql) {
        anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        c.setObject(starter._vsql.ExecQuery(sql));
        if (c.getRowCount() == 0)
            return null;
        c.setPosition(0);
        String[] r = new String[c.getColumnCount()];
        for (int i = 0; i < r.length; i++)
            r[i] = c.GetString2(i);
        return r;
    }

    /**
     * The table name is pasted into the SQL. Only fixed names are passed in.
     */
    static int conta(String tabela) {
        return Integer.parseInt(starter._vsql.ExecQuerySingleResult("SELECT COUNT(*) FROM " + tabela));
    }

    /**
     * A collapsed panel is as tall as its first child. Anything taller means the expanded detail
     * views are showing.
     */
    static boolean expandido(int i) throws Exception {
        return digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).getHeight() > digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).GetView(0).getHeight();
    }

    @Test
    public void listsTheClientsRecentProductsAndItemsWaitForCheckin() throws Exception {
        Host h = abrir("N");
        assertTrue(h.screen().containsAll(java.util.Arrays.asList("Checkin", "Checkout", "His.Vendas", "Ruptura", "Salvar")));
        // Two items only: product 3's row for client 10 is a year old, and its recent row belongs
        // to client 11.
        assertEquals(2, digitacaopromotor.mostCurrent._clvlistagem._getsize());
        assertTrue(h.screen().contains("1-ARROZ"));
        assertTrue(h.screen().contains("2-FEIJAO"));
        assertFalse(h.screen().contains("3-SAL"));
        tapItem(h, 0);
        // Before check-in, tapping an item only shows a toast and leaves the panel collapsed.
        assertEquals("Fa\u00e7a o check-in para iniciar.", ShadowToast.getTextOfLatestToast());
        assertFalse(expandido(0));
    }

    @Test
    public void checkinRecordsTimeAndPositionOnce() throws Exception {
        Host h = abrir("N");
        // A fix before check-in gives the check-in a position to record.
        fix(h, -23.5, -46.6);
        long antes = System.currentTimeMillis();
        tap(h, "Checkin");
        assertTrue(digitacaopromotor._fezcheckin);
        assertTrue(digitacaopromotor._datahoracheckin >= antes && digitacaopromotor._datahoracheckin <= System.currentTimeMillis());
        assertEquals("-23.5", digitacaopromotor._vlatitudein);
        assertEquals("-46.6", digitacaopromotor._vlongitudein);
        long hora = digitacaopromotor._datahoracheckin;
        // A second check-in from a new position must keep the first time and coordinates.
        fix(h, -23.6, -46.7);
        tap(h, "Checkin");
        assertEquals(hora, digitacaopromotor._datahoracheckin);
        assertEquals("-23.5", digitacaopromotor._vlatitudein);
        tapItem(h, 0);
        // Once checked in, the same tap that was refused above now expands the item.
        assertTrue(expandido(0));
    }

    @Test
    public void checkinWithGpsValidationRefusesWhenGpsIsOffOrTheClientIsFar() throws Exception {
        Host h = abrir("N");
        // With VALIDA_GPS set to S, a check-in needs a fix near the client. No fix has been given
        // yet, so it is refused.
        utils._set_parametro(null, "VALIDA_GPS", "S");
        tap(h, "Checkin");
        assertEquals("GPS Inativo, impossivel efetuar o Check-in", mensagem());
        assertFalse(digitacaopromotor._fezcheckin);
        // 0.01° of latitude from the client is about 1.1 km, hence the 11xx metres in the message.
        // The next fix at 0.001° is about 111 m away and is accepted.
        fix(h, -23.51, -46.6);
        tap(h, "Checkin");
        assertTrue(mensagem(), mensagem().matches("Distancia da posi\u00e7\u00e3o atual maior que a permitida at\u00e9 o cliente \\(11\\d\\d metros\\)"));
        assertFalse(digitacaopromotor._fezcheckin);
        fix(h, -23.501, -46.6);
        tap(h, "Checkin");
        assertTrue(digitacaopromotor._fezcheckin);
    }

    @Test
    public void checkoutNeedsCheckinAndRecordsTimeAndPosition() throws Exception {
        Host h = abrir("N");
        fix(h, -23.5, -46.6);
        // Check-out before check-in is refused with a toast and leaves _fezcheckout false.
        tap(h, "Checkout");
        assertEquals("Efetue o Check-In.", ShadowToast.getTextOfLatestToast());
        assertFalse(digitacaopromotor._fezcheckout);
        tap(h, "Checkin");
        // A new fix between check-in and check-out makes the out coordinates differ from the in
        // ones.
        fix(h, -23.52, -46.61);
        tap(h, "Checkout");
        assertTrue(digitacaopromotor._fezcheckout);
        assertTrue(digitacaopromotor._datahoracheckout >= digitacaopromotor._datahoracheckin);
        assertEquals("-23.52", digitacaopromotor._vlatitudeout);
        assertEquals("-46.61", digitacaopromotor._vlongitudeout);
    }

    @Test
    public void photoButtonTakesAPictureAndMarksTheItem() throws Exception {
        Host h = abrir("N");
        tap(h, "Checkin");
        tapItem(h, 0);
        fotografar(h, "FOTO1_0", 0xFFFF0000);
        assertTrue(h.top() instanceof digitacaopromotor);
        // A red channel above 240 shows that the red picture returned by the camera is the one in
        // slot FOTO1_0.
        assertTrue(android.graphics.Color.red(foto("FOTO1_0", h).getPixel(5, 5)) > 240);
        TextView marca = (TextView) tagged(h, "CHECK_0");
        assertEquals(View.VISIBLE, marca.getVisibility());
        // The mark's text colour after one photo differs from its colour after both photos, so it
        // tracks how many photos the item has.
        assertEquals(-36495, marca.getCurrentTextColor());
        fotografar(h, "FOTO2_0", 0xFF0000FF);
        assertNotNull(foto("FOTO2_0", h));
        assertEquals(-16751616, marca.getCurrentTextColor());
        // CHECK_0 tags both a TextView and an ImageView. tagged returns the first in tree order,
        // which is the text view cast above. The ImageView has to be looked up by type, as done
        // below.
        assertEquals(View.INVISIBLE, tagged(h, "CHECK_1").getVisibility());
        assertEquals(View.GONE, find(h.top().getWindow().getDecorView(), v -> v instanceof android.widget.ImageView && "CHECK_0".equals(v.getTag())).getVisibility());
        assertEquals("the other item keeps its no-photo mark", View.VISIBLE,
                find(h.top().getWindow().getDecorView(), v -> v instanceof android.widget.ImageView && "CHECK_1".equals(v.getTag())).getVisibility());
    }

    @Test
    public void tappingAPhotoShowsItAndRemoverClearsTheSlot() throws Exception {
        Host h = abrir("N");
        tap(h, "Checkin");
        tapItem(h, 0);
        fotografar(h, "FOTO1_0", 0xFFFF0000);
        // Clicking a slot that already holds a photo opens a viewer with Ok and Remover instead of
        // the camera.
        tagged(h, "FOTO1_0").performClick();
        h.pump();
        assertTrue(h.screen().containsAll(java.util.Arrays.asList("Foto", "Ok", "Remover")));
        assertNotNull(find(h.top().getWindow().getDecorView(), x -> x instanceof android.widget.ImageView && ((android.widget.ImageView) x).getDrawable() != null));
        tap(h, "Remover");
        // Remover empties the slot and closes the viewer.
        assertNull(foto("FOTO1_0", h));
        assertFalse(h.screen().contains("Remover"));
    }

    @Test
    public void foto3AddsAnOutrosItemForTheProduct() throws Exception {
        Host h = abrir("N");
        tap(h, "Checkin");
        tapItem(h, 1);
        // Foto3 appends an "Outros" copy of the item at the end of the list. advance(300) rather
        // than pump is used because the test expects the item only after that much clock.
        tagged(h, "FOTO3_1").performClick();
        h.advance(300);
        assertEquals(3, digitacaopromotor.mostCurrent._clvlistagem._getsize());
        assertTrue(h.screen().contains("2-FEIJAO (Outros)"));
        // The new item opens expanded with its own empty slots, and the item it came from
        // collapses.
        assertTrue(expandido(2));
        assertFalse(expandido(1));
        assertNotNull(tagged(h, "FOTO1_2"));
    }

    @Test
    public void hisVendasOpensTheOrderHistory() throws Exception {
        Host h = abrir("N");
        tap(h, "His.Vendas");
        assertTrue(h.top() instanceof consultapedidos);
        // His.Vendas sets these two parameters before it opens the order history.
        assertEquals("N", utils._get_parametro(null, "HISTORICO_TOTAL"));
        assertEquals("T", utils._get_parametro(null, "FILTRA_STATUS_PED"));
    }

    /**
     * Runs a full visit: check-in, two photos, activity and unit at index 1, quantity, note,
     * check-out and save. The ruptura entry is put straight into the static _vlistestoque instead
     * of going through the Ruptura screen. Returns the visit code the screen generated.
     */
    static String salvarVisita(Host h) throws Exception {
        fix(h, -23.5, -46.6);
        tap(h, "Checkin");
        tapItem(h, 0);
        fotografar(h, "FOTO1_0", 0xFFFF0000);
        fotografar(h, "FOTO2_0", 0xFF00FF00);
        ((android.widget.Spinner) tagged(h, "ATIVID_0")).setSelection(1);
        ((android.widget.Spinner) tagged(h, "UND_0")).setSelection(1);
        ((TextView) tagged(h, "QTD_0")).setText("5");
        ((TextView) tagged(h, "OBS_0")).setText("gondola cheia");
        digitacaopromotor._ruptura r = new digitacaopromotor._ruptura();
        r.Initialize();
        r.Produto = "2";
        r.Estoque = "0,00";
        r.Unidade = "CX";
        digitacaopromotor._vlistestoque.Add(r);
        fix(h, -23.52, -46.61);
        tap(h, "Checkout");
        tap(h, "Salvar");
        return digitacaopromotor._vcd_visita_android;
    }

    @Test
    public void salvarWritesTheVisitItsItemsWithPhotosAndTheRuptures() throws Exception {
        Host h = abrir("N");
        String codigo = salvarVisita(h);
        assertTrue(h.top() instanceof main);
        // The code is 14 digits followed by USUARIO_ACESSO, 77.
        assertTrue(codigo, codigo.matches("\\d{14}77"));
        String[] v = linha("SELECT cd_visita_android, cd_cliente, dt_checkin, dt_checkout, nr_latitude_in, nr_longitude_in, nr_latitude_out, nr_longitude_out, id_enviado FROM visita_promotor");
        assertEquals(java.util.Arrays.asList(codigo, "10", "" + digitacaopromotor._datahoracheckin, "" + digitacaopromotor._datahoracheckout,
                "-23.5", "-46.6", "-23.52", "-46.61", ""), java.util.Arrays.asList(v));
        assertEquals(1, conta("visita_promotor_item"));
        // Spinner index 1 stores the operation text "1-Reposicao" and the unit CX. id_sequencia is
        // 1 for the first item.
        assertEquals(java.util.Arrays.asList(codigo, "1", "1-Reposicao", "gondola cheia", "5", "CX", "1"), java.util.Arrays.asList(
                linha("SELECT cd_visita, cd_item, id_tipo, ds_observacao, qt_devolucao, un_devolucao, id_sequencia FROM visita_promotor_item")));
        assertEquals("1", starter._vsql.ExecQuerySingleResult("SELECT COUNT(*) FROM visita_promotor_item WHERE length(foto1) > 0 AND length(foto2) > 0"));
        assertEquals(java.util.Arrays.asList(codigo, "2", "0,00", "CX", ""), java.util.Arrays.asList(
                linha("SELECT cd_visita, cd_item, qt_estoque, un_estoque, id_ruptura FROM visita_promotor_ruptura")));
        // A successful save clears FORM_PROMOTOR_CARREGADO.
        assertEquals("", utils._get_parametro(null, "FORM_PROMOTOR_CARREGADO"));
    }

    @Test
    public void salvarRefusesWithoutCheckinOrWithOnePhotoOfTwo() throws Exception {
        Host h = abrir("N");
        tap(h, "Salvar");
        // No check-in yields a dialog, not a toast.
        assertEquals("Checkin Invalido.", mensagem());
        tap(h, "Checkin");
        tapItem(h, 0);
        fotografar(h, "FOTO1_0", 0xFFFF0000);
        tap(h, "Checkout");
        tap(h, "Salvar");
        // With only photo 1 taken, the save names the item and its missing photo. Both counts
        // below confirm that nothing was written.
        assertEquals("Foto 2 do item 1-ARROZ n\u00e3o capturada.", mensagem());
        assertTrue(h.top() instanceof digitacaopromotor);
        assertEquals(0, conta("visita_promotor"));
        assertEquals(0, conta("visita_promotor_item"));
    }

    @Test
    public void aSavedVisitIsListedOnTheClientsScreenAndOpensForEditing() throws Exception {
        // Starts on the client menu. A saved visit later appears there as a row labelled with its
        // check-in date and time.
        Host h = abrir("N", menuclienteselecionadopromotor.class);
        android.widget.ListView menu = menuclienteselecionadopromotor.mostCurrent._listmenu.getObject();
        assertEquals(java.util.Arrays.asList("Registrar Visita"), Host.rows(menu));
        h.tapRow(menu, "Registrar Visita");
        String codigo = salvarVisita(h);
        assertTrue(h.top() instanceof menuclienteselecionadopromotor);
        long checkin = digitacaopromotor._datahoracheckin;
        String quando = anywheresoftware.b4a.keywords.DateTime.Date(checkin) + " " + anywheresoftware.b4a.keywords.DateTime.Time(checkin);
        assertEquals(java.util.Arrays.asList("Registrar Visita", quando), Host.rows(menu));
        h.tapRow(menu, quando);
        // Opening a saved visit stores its code in CD_VISITA. The screen reloads check-in and
        // check-out, photos, spinners, fields and rupturas from the tables.
        assertEquals(codigo, utils._get_parametro(null, "CD_VISITA"));
        assertTrue(digitacaopromotor._fezcheckin && digitacaopromotor._fezcheckout);
        assertEquals(checkin, digitacaopromotor._datahoracheckin);
        assertEquals("-23.52", digitacaopromotor._vlatitudeout);
        assertNotNull(foto("FOTO1_0", h));
        assertNotNull(foto("FOTO2_0", h));
        assertNull(foto("FOTO1_1", h));
        assertEquals(-16751616, ((TextView) tagged(h, "CHECK_0")).getCurrentTextColor());
        assertEquals("1-Reposicao", ((android.widget.Spinner) tagged(h, "ATIVID_0")).getSelectedItem());
        assertEquals("CX", ((android.widget.Spinner) tagged(h, "UND_0")).getSelectedItem());
        assertEquals("5", ((TextView) tagged(h, "QTD_0")).getText().toString());
        assertEquals("gondola cheia", ((TextView) tagged(h, "OBS_0")).getText().toString());
        assertEquals(1, digitacaopromotor._vlistestoque.getSize());
        ((TextView) tagged(h, "QTD_0")).setText("7");
        // Saving an existing visit updates its rows in place, so every count stays at 1 and the
        // list gains no row.
        tap(h, "Salvar");
        assertTrue(h.top() instanceof menuclienteselecionadopromotor);
        assertEquals(java.util.Arrays.asList(codigo, "7"), java.util.Arrays.asList(linha("SELECT cd_visita, qt_devolucao FROM visita_promotor_item")));
        assertEquals(1, conta("visita_promotor"));
        assertEquals(1, conta("visita_promotor_item"));
        assertEquals(1, conta("visita_promotor_ruptura"));
        assertEquals(java.util.Arrays.asList("Registrar Visita", quando), Host.rows(menu));
        // an item added by Foto3 starts empty, though the last product has a saved row
        starter._vsql.ExecNonQuery("UPDATE visita_promotor_item SET cd_item = 2");
        // After the saved item is moved to product 2, its photo shows on item 1.
        h.tapRow(menu, quando);
        assertNotNull(foto("FOTO1_1", h));
        tapItem(h, 1);
        tagged(h, "FOTO3_1").performClick();
        h.advance(300);
        assertNull(foto("FOTO1_2", h));
        assertEquals("", ((TextView) tagged(h, "QTD_2")).getText().toString());
        // Marking the visit as sent makes any later save refuse with a dialog.
        starter._vsql.ExecNonQuery("UPDATE visita_promotor SET id_enviado = 'E'");
        tap(h, "Salvar");
        assertEquals("Registro ja enviado, n\u00e3o \u00e9 possivel salvar.", mensagem());
    }
}

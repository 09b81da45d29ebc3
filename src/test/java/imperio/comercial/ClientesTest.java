/*
 * Drives the client list screen, menuclienteslista, through Host from main's "Clientes" entry,
 * over a fixed database of four clients, two sellers and rows for route, credit, titles, orders
 * and visits. prepara seeds the data and user type, and abre then opens the screen. The helpers
 * find the one visible list, read each row's client code from its value and its coloured badges
 * from the first line's spans. The filter button is pressed before any search button, since the
 * search buttons only show after it. Dialogs are answered by work posted to BA.handler before the
 * press that opens them.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ClientesTest {
    /**
     * Route order puts client 3 first, then 1, then 4. Client 4 has no seller, so its seller line
     * is empty. The order and visit rows are dated from 'now', so the badges that depend on them
     * hold on any run date.
     */
    private static final String[] DADOS = {
            "INSERT INTO vendedor VALUES ('7','ANA'),('8','BRUNO')",
            "INSERT INTO cliente (idCliente,nome,nomeFantasia,cidade,estado,bairro,latitude,longitude,vendedor,cnpj) VALUES "
                    + "(1,'Alfa Mercado Ltda','Alfa','Campinas','SP','Centro','-22.872','-47.042','7','11.111.111/0001-11'),"
                    + "(2,'Beta Comercio','Beta','Santos','SP','Gonzaga','-23.96','-46.33','8','22.222.222/0001-22'),"
                    + "(3,'Gama Distribuidora','Gama','Campinas','SP','Taquaral','-22.87','-47.04','7','33.333.333/0001-33'),"
                    + "(4,'Delta','Delta','Sorocaba','SP','Centro','-23.50','-47.45','','44.444.444/0001-44')",
            "INSERT INTO historicopedido (cliente,dataPedido) VALUES (1, date('now'))",
            "INSERT INTO credito_cliente VALUES (2, 0, 'LIBERADO')",
            "INSERT INTO titulos VALUES (3, 10)",
            "INSERT INTO roteiro VALUES (3,1),(1,2),(4,3)",
            "INSERT INTO visitas (cliente,data) VALUES (4, strftime('%d/%m/%Y','now'))",
            "INSERT INTO visita_promotor (cd_visita_android,cd_cliente) VALUES (strftime('%Y%m%d','now') || '0900007', 3)",
    };

    private static Host abre(int tipo, boolean usuario) throws Exception {
        return abre(prepara(tipo, usuario));
    }

    /**
     * Seeds after Host.start, which has already reset statics and launched main. The
     * leave-and-return makes main pause and resume again once the rows, the user type and, when
     * usuario is true, USUARIO_ACESSO = 7 are in place. Tests that need more setup, such as a GPS
     * location or changed coordinates, add it between prepara and abre.
     */
    private static Host prepara(int tipo, boolean usuario) throws Exception {
        Host h = Host.start();
        for (String s : DADOS)
            starter._vsql.ExecNonQuery(s);
        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = " + tipo);
        if (usuario)
            utils._set_parametro(null, "USUARIO_ACESSO", "7");
        h.leaveAndReturn();
        return h;
    }

    private static Host abre(Host h) throws Exception {
        // Lets 2.1 s of timers and delayed work run on main before its menu is tapped; tapRow
        // fails if no "Clientes" row is there by then.
        h.advance(2100);
        h.tapRow(main.mostCurrent._listmenu.getObject(), "Clientes");
        assertTrue(h.top() instanceof menuclienteslista);
        return h;
    }

    private static menuclienteslista m() {
        return menuclienteslista.mostCurrent;
    }

    /** The one list on screen. */
    private static ListView lista() {
        ListView found = null;
        for (ListViewWrapper w : new ListViewWrapper[] {m()._sv, m()._svrota, m()._svcidade, m()._svnome}) {
            // A list counts only when it is initialized, attached to a parent and visible. The
            // assert fails if a second list qualifies, so each caller gets exactly one list or
            // null.
            if (w.IsInitialized() && w.getObject().getParent() != null && w.getVisible()) {
                assertNull("one list on screen", found);
                found = w.getObject();
            }
        }
        return found;
    }

    /** The client codes of the rows, from the rows' values "A,B,C,D,idCliente". */
    private static String codigos(ListView lv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            b.append(i > 0 ? "," : "").append(lv.getAdapter().getItem(i).toString().split(",")[4]);
        return b.toString();
    }

    /** The badges of each row's first line that are drawn in a colour (not gray, not white). */
    private static List<String> selos(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row. The loop then follows first
            // children down to the first TextView, which holds the badge line.
            View v = lv.getAdapter().getView(i, null, lv);
            while (!(v instanceof TextView))
                v = ((ViewGroup) v).getChildAt(0);
            Spanned s = (Spanned) ((TextView) v).getText();
            StringBuilder b = new StringBuilder();
            for (BackgroundColorSpan sp : s.getSpans(0, s.length(), BackgroundColorSpan.class))
                if (sp.getBackgroundColor() != Colors.White && sp.getBackgroundColor() != Colors.LightGray)
                    b.append(s.subSequence(s.getSpanStart(sp), s.getSpanEnd(sp)).toString().trim());
            out.add(b.toString());
        }
        return out;
    }

    private static void toca(Host h, ButtonWrapper b) throws Exception {
        // performClick does not check visibility, so this assert is what proves the button is
        // shown before it is pressed.
        assertTrue(b.getVisible());
        b.getObject().performClick();
        h.pump();
    }

    /** Opens the search buttons with the filter button and presses one of them. */
    private static void filtra(Host h, ButtonWrapper b) throws Exception {
        toca(h, m()._vbotaofiltro);
        toca(h, b);
    }

    /** Presses a search button and picks the item in the list dialog that it opens. */
    private static void escolhe(Host h, ButtonWrapper b, String item) throws Exception {
        toca(h, m()._vbotaofiltro);
        // The item click is queued before the button press, so the looper runs it once the press
        // has opened the list dialog. It picks the entry whose label equals item exactly, as
        // "CAMPINAS" or "8-8-BRUNO", so item must be one of the dialog's labels.
        BA.handler.post(() -> {
            ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            d.clickOnItem(Arrays.asList(d.getItems()).stream().map(Object::toString).collect(Collectors.toList()).indexOf(item));
        });
        toca(h, b);
    }

    @Test
    public void listShowsEveryClientWithBadgesNameAndDetails() throws Exception {
        abre(1, true);
        ListView lv = lista();
        assertSame(m()._sv.getObject(), lv);
        // The main list is in name order: Alfa, Beta, Delta, Gama, which is codes 1, 2, 4, 3.
        assertEquals("1,2,4,3", codigos(lv));
        // ALFA: order this month, on the route; BETA: credit used up; DELTA: on the route and visited
        // today; GAMA: overdue title, on the route.
        assertEquals(Arrays.asList("PR", "C", "R", "TR"), selos(lv));
        // The first TextView holds the four badge letters and the short name. The second holds the
        // full name, code and city, CNPJ and district, and seller code and name, one per line.
        // rows() joins the two with " | ".
        assertEquals("  P     C     T     R    ALFA   | ALFA MERCADO LTDA \n1 - CAMPINAS/SP\n"
                + "CNPJ: 11.111.111/0001-11   Bairro: Centro\nVend: 7-ANA", Host.rows(lv).get(0));
        // DELTA has an empty seller, so its text ends right after the district line.
        assertTrue(Host.rows(lv).get(2).endsWith("CNPJ: 44.444.444/0001-44   Bairro: Centro\n"));
        assertTrue(m()._vbotaofiltro.getVisible());
        // The search buttons stay hidden until the filter button is pressed.
        assertFalse(m()._vbotaopesquisaalfa.getVisible());
    }

    @Test
    public void withAGpsFixTheListScrollsToTheNearestClient() throws Exception {
        Host h = prepara(1, true);
        // The location is simulated and pumped before the screen opens; starter._vgpsativado shows
        // the app took it.
        android.location.Location aqui = new android.location.Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(-22.8701);
        aqui.setLongitude(-47.0401);
        aqui.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(aqui);
        h.pump();
        assertTrue(starter._vgpsativado);
        abre(h);
        // GAMA, 15 m away, is the nearest; ALFA, 250 m away, comes first by name.
        assertEquals(3, m()._sv.getObject().getSelectedItemPosition());
    }

    private static void pesquisa(Host h, String texto) throws Exception {
        // The title assert makes sure the latest dialog is the search dialog before its text is
        // filled in and confirmed.
        filtra(h, m()._vbotaopesquisaalfa);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pesquisa Clientes", shadowOf(d).getTitle().toString());
        m()._edittext_pesquisa.setText(texto);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.pump();
    }

    @Test
    public void nameSearchShowsTheMatchingClientsAndASecondPressReturns() throws Exception {
        Host h = abre(1, true);
        pesquisa(h, "gam");
        assertSame(m()._svnome.getObject(), lista());
        assertEquals("3", codigos(lista()));
        // Pressing the name search button while its results are shown goes back to the full list
        // instead of opening the dialog.
        filtra(h, m()._vbotaopesquisaalfa);
        assertSame(m()._sv.getObject(), lista());
        // The text "4" finds only client 4, as the "by code" message states.
        pesquisa(h, "4");
        assertEquals("by code", "4", codigos(lista()));
    }

    @Test
    public void nameSearchMatchingNothingShowsAnEmptyList() throws Exception {
        Host h = abre(1, true);
        // With no match the name list still replaces the main list, just with no rows.
        pesquisa(h, "zzz");
        assertSame(m()._svnome.getObject(), lista());
        assertEquals(0, lista().getAdapter().getCount());
    }

    @Test
    public void cityFilterShowsTheCitysClientsAndASecondPressReturns() throws Exception {
        Host h = abre(1, true);
        // Clients 1 and 3 are the two in Campinas.
        escolhe(h, m()._vbotaopesquisacidade, "CAMPINAS");
        assertSame(m()._svcidade.getObject(), lista());
        assertEquals("1,3", codigos(lista()));
        filtra(h, m()._vbotaopesquisacidade);
        assertSame(m()._sv.getObject(), lista());
    }

    @Test
    public void sellerFilterShowsTheSellersClientsAndASecondPressReturns() throws Exception {
        Host h = abre(1, true);
        // Client 2 is the only client of seller 8.
        escolhe(h, m()._vbotaopesquisavendedor, "8-8-BRUNO");
        assertEquals("2", codigos(lista()));
        filtra(h, m()._vbotaopesquisavendedor);
        assertSame(m()._sv.getObject(), lista());
    }

    @Test
    public void titlesFilterShowsClientsWithOverdueTitlesAndASecondPressReturns() throws Exception {
        Host h = abre(1, true);
        // Only client 3 has a row in titulos.
        filtra(h, m()._vbotaopesquisatitulo);
        assertEquals("3", codigos(lista()));
        filtra(h, m()._vbotaopesquisatitulo);
        assertSame(m()._sv.getObject(), lista());
    }

    @Test
    public void routeListShowsTheRouteInOrderAndASecondPressReturns() throws Exception {
        Host h = abre(1, true);
        filtra(h, m()._vbotaopesquisarota);
        assertSame(m()._svrota.getObject(), lista());
        // The list follows roteiro's order column: client 3 at 1, client 1 at 2, client 4 at 3.
        // Each badge string starts with that position, as "1TR".
        assertEquals("3,1,4", codigos(lista()));
        assertEquals(Arrays.asList("1TR", "2PR", "3R"), selos(lista()));
        // The map button shows only while the route list is up.
        assertTrue(m()._vbotaovermapa.getVisible());
        filtra(h, m()._vbotaopesquisarota);
        assertSame(m()._sv.getObject(), lista());
        assertFalse(m()._vbotaovermapa.getVisible());
    }

    private static String mapa(Host h) throws Exception {
        // The dismiss is queued before the tap, so the looper runs it after the tap and closes
        // whichever dialog is latest then. The HTML is the data of the web view's last
        // loadDataWithBaseURL call.
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().dismiss());
        toca(h, m()._vbotaovermapa);
        return shadowOf(m()._wv.getObject()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void routeMapGetsTheRoutePointsInRouteOrder() throws Exception {
        Host h = abre(1, true);
        filtra(h, m()._vbotaopesquisarota);
        String html = mapa(h);
        // The origin is the first route client (3), the stops are the middle ones (1) and the
        // destination is the last (4). The stored coordinate text appears as is, including the
        // trailing zero of -23.50.
        assertTrue(html.contains("var origem =  { lat: -22.87, lng: -47.04};"));
        assertTrue(html.contains("var paradas = [{location: new google.maps.LatLng(-22.872, -47.042) ,\tstopover: true } ];"));
        assertTrue(html.contains("var destino =  { lat: -23.50, lng: -47.45};"));
        // A route of two clients has no stops in between.
        starter._vsql.ExecNonQuery("DELETE FROM roteiro WHERE cliente = 1");
        // Two presses close and reopen the route list, so it is read again without client 1.
        filtra(h, m()._vbotaopesquisarota);
        filtra(h, m()._vbotaopesquisarota);
        assertTrue(mapa(h).contains("var paradas = [];"));
    }

    @Test
    public void routeMapLeavesOutARouteClientWithoutCoordinates() throws Exception {
        Host h = prepara(1, true);
        // Client 1 stays on the route and in the list, but with empty coordinates it is left out
        // of the map's stops.
        starter._vsql.ExecNonQuery("UPDATE cliente SET latitude = '', longitude = '' WHERE idCliente = 1");
        abre(h);
        filtra(h, m()._vbotaopesquisarota);
        assertEquals("3,1,4", codigos(lista()));
        String html = mapa(h);
        assertTrue(html.contains("var origem =  { lat: -22.87, lng: -47.04};"));
        assertTrue(html.contains("var paradas = [];"));
        assertTrue(html.contains("var destino =  { lat: -23.50, lng: -47.45};"));
    }

    @Test
    public void tappingAClientStoresItAndOpensTheSelectedClientScreen() throws Exception {
        Host h = abre(1, true);
        // Row 3 of the name-ordered list is GAMA, client 3. The stored status has the same
        // five-field form as the row values read by codigos, ending in the code.
        lista().performItemClick(null, 3, 3);
        h.pump();
        assertEquals("3", utils._get_parametro(null, "CODIGO_CLIENTE"));
        assertEquals("0,0,1,1,3", utils._get_parametro(null, "STATUS_CLIENTE"));
        assertTrue(h.top() instanceof menuclienteselecionado);
    }

    @Test
    public void promoterStartsOnTheRouteAndATappedClientLeadsToTheVisitScreen() throws Exception {
        Host h = abre(6, true);
        // With user type 6 the screen opens on the route list rather than the main list.
        assertSame(m()._svrota.getObject(), lista());
        // For a promoter P means a promoter visit today (GAMA), not an order this month (ALFA).
        assertEquals(Arrays.asList("1PTR", "2R", "3R"), selos(lista()));
        lista().performItemClick(null, 0, 0);
        h.pump();
        assertEquals("3", utils._get_parametro(null, "CODIGO_CLIENTE"));
        assertTrue(h.top() instanceof menuclienteselecionadopromotor);
        ListView menu = menuclienteselecionadopromotor.mostCurrent._listmenu.getObject();
        assertEquals("Registrar Visita", Host.rows(menu).get(0));
        menu.performItemClick(null, 0, 0);
        // OPERACAO_PROMOTOR is already "N" before the pump, so the menu tap sets it at once; the
        // visit screen opens only after the pump.
        assertEquals("N", utils._get_parametro(null, "OPERACAO_PROMOTOR"));
        h.pump();
        assertTrue(h.top() instanceof digitacaopromotor);
    }

    @Test
    public void withoutAValidConnectionTheTapGoesToValidaHorarioAndTheListCloses() throws Exception {
        Host h = abre(1, false);
        // The list activity is kept before the tap, since top() moves to the next screen once the
        // pump starts it.
        android.app.Activity tela = h.top();
        lista().performItemClick(null, 0, 0);
        h.pump();
        // Without USUARIO_ACESSO the client code is still stored, but the tap leads to
        // utilsconfiguracao and the list finishes.
        assertEquals("1", utils._get_parametro(null, "CODIGO_CLIENTE"));
        assertTrue(tela.isFinishing());
        assertTrue(h.top() instanceof utilsconfiguracao);
    }
}

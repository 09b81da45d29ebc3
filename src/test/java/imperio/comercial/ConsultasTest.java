/*
 * Checks the two queries under main's Consultas menu, commissions and stock, driving the app
 * through Host. Commission tests seed sellers, clients and three commission rows in the local
 * database. Stock tests also start servidor.Servidor and hand its address to the app through the
 * system property imperio.servidor; stopServer undoes both after every test. Screen text is read
 * in order through Host.screen. Views are found by a depth-first search that keeps the last match,
 * which picks the table added last.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import flm.b4a.scrollview2d.ScrollView2DWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsultasTest {
    @After
    public void stopServer() {
        // Runs after every test, passed or failed, so a later test never inherits this test's
        // server address.
        servidor.Servidor.stop();
        System.clearProperty("imperio.servidor");
    }

    /** From main's menu through Consultas to the entry. */
    private static void open(Host h, String entry) throws Exception {
        h.advance(2100);
        h.tapRow(main.mostCurrent._listmenu.getObject(), "Consultas");
        // Asserts the submenu has exactly these two rows, in this order, before tapping one.
        assertEquals(Arrays.asList("Estoque", "Comissões"), Host.rows(menuconsultas.mostCurrent._listmenu.getObject()));
        h.tapRow(menuconsultas.mostCurrent._listmenu.getObject(), entry);
    }

    /** The n texts on screen from the first one equal to first. */
    private static List<String> from(Host h, String first, int n) {
        List<String> s = h.screen();
        int i = s.indexOf(first);
        assertTrue(first + " not in " + s, i >= 0);
        // Returns fewer than n texts when the screen ends first, and fails if first is not on
        // screen at all.
        return s.subList(i, Math.min(s.size(), i + n));
    }

    private static Spinner spinner(Host h) {
        // Takes the last Spinner in the top activity's view tree.
        return (Spinner) find(h.top().getWindow().getDecorView(), v -> v instanceof Spinner);
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        View found = null;
        if (p.test(v))
            found = v;
        // A match inside a subtree replaces the node itself and any earlier sibling's match, so
        // the result is the last match in depth-first order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = find(((ViewGroup) v).getChildAt(i), p);
                if (c != null)
                    found = c; // the last one: the table added last
            }
        return found;
    }

    private static void comissoes() {
        starter._vsql.ExecNonQuery("INSERT INTO vendedor VALUES ('7', 'JOAO'), ('8', 'MARIA')");
        starter._vsql.ExecNonQuery("INSERT INTO cliente (idCliente, nome) VALUES (1, 'MERCADO BOM'), (2, 'PADARIA SOL')");
        // April 2024 has titles 501, with no parcel, and 502, parcel 2; March has title 500,
        // parcel 1. April's commissions sum to 60 + 30 = 90,00 and March's to 50,00, the totals
        // the month spinner shows.
        starter._vsql.ExecNonQuery("INSERT INTO comissao (dt_referencia, titulo, parcela, emissao, cliente, vendedor, base_calculo, vl_comissao, pc_comissao) VALUES "
                + "('2024-03-20', 500, '1', '2024-03-05', 1, 7, 1000, 50, 5),"
                + "('2024-04-20', 501, '', '2024-04-02', 2, 7, 2000, 60, 3),"
                + "('2024-04-25', 502, '2', '2024-04-03', 1, 8, 1500, 30, 2)");
    }

    @Test
    public void commissionPerTitleForMonthPicked() throws Exception {
        Host h = Host.start();
        comissoes();
        open(h, "Comissões");
        assertTrue(h.top() instanceof consultacomissao);
        Spinner s = spinner(h);
        // Months are listed newest first, and the first one is selected when the screen opens.
        assertEquals("04/2024 - R$ 90,00", s.getItemAtPosition(0));
        assertEquals("03/2024 - R$ 50,00", s.getItemAtPosition(1));
        assertEquals(Arrays.asList("Cliente", "Titulo", "Emissão", "Base Calculo", "Comissão", "%",
                "PADARIA SOL", "501", "02/04/2024", "2.000,00", "60,00", "3,00%",
                "MERCADO BOM", "502-2", "03/04/2024", "1.500,00", "30,00", "2,00%"), from(h, "Cliente", 18));
        s.setSelection(1);
        h.pump();
        assertEquals(Arrays.asList("MERCADO BOM", "500-1", "05/03/2024", "1.000,00", "50,00", "5,00%"), from(h, "MERCADO BOM", 6));
        // Picking March leaves only its single title on screen.
        assertFalse(h.screen().contains("PADARIA SOL"));
    }

    @Test
    public void commissionPerSellerForOtherUsers() throws Exception {
        Host h = Host.start();
        comissoes();
        // User type 2 makes the screen total per seller. JOAO shows only his April title, 2.000,00
        // and 60,00, because April, the newest month, is selected and his March title is left out.
        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = 2");
        h.leaveAndReturn();
        open(h, "Comissões");
        assertEquals(Arrays.asList("Vendedor", "Base Calculo", "Comissão", "JOAO", "2.000,00", "60,00", "MARIA", "1.500,00", "30,00"),
                from(h, "Vendedor", 9));
    }

    private static Host estoque(String tabelaSalva) throws Exception {
        // The server is started and its address set before the app launches, so the app sees it
        // from the start.
        System.setProperty("imperio.servidor", servidor.Servidor.start(0));
        Host h = Host.start();
        utils._set_parametro(null, "TABELA_SELECIONADA", tabelaSalva);
        starter._vsql.ExecNonQuery("INSERT INTO tabela_preco VALUES (1, 'VAREJO'), (2, 'ATACADO')");
        String[] nomes = {"ARROZ TIPO 1 5KG", "FEIJAO CARIOCA 1KG", "ACUCAR CRISTAL 2KG", "OLEO DE SOJA 900ML", "CAFE TORRADO 500G",
                "SAL REFINADO 1KG", "MACARRAO ESPAGUETE", "FARINHA DE TRIGO", "LEITE INTEGRAL", "MOLHO DE TOMATE", "BISCOITO MAISENA", "SABAO EM PO"};
        // Twelve products, 101 to 112, are each priced in table 2 at 10.5 plus their index, e.g.
        // 101 at 10.50 and 106 at 15.50.
        for (int i = 0; i < nomes.length; i++) {
            starter._vsql.ExecNonQuery("INSERT INTO produto (idProduto, nome, quantidadeEmbalagem) VALUES (" + (101 + i) + ", '" + nomes[i] + "', 12)");
            starter._vsql.ExecNonQuery("INSERT INTO preco_base VALUES (" + (101 + i) + ", 2, " + (10.5 + i) + ")");
        }
        // Table 1 prices only 103, with two rows, and 104.
        starter._vsql.ExecNonQuery("INSERT INTO preco_base VALUES (103, 1, 3.5), (103, 1, 3.9), (104, 1, 8)");
        open(h, "Estoque");
        // The list fills from a network reply, so this waits in real time, up to 10 s, for the
        // first table's rows.
        h.waitUntil(() -> h.screen().contains("104-OLEO DE SOJA 900ML"), 10000);
        return h;
    }

    @Test
    public void stockOfThePickedPriceTable() throws Exception {
        Host h = estoque("");
        // With no saved table the first one, VAREJO, is shown: only 103 and 104, with 103 at 3.90
        // of its two prices. Stock values come from the server's reply.
        assertEquals(Arrays.asList("Produto", "Estoque", "Preço", "103-ACUCAR CRISTAL 2KG", "250", "3.90", "104-OLEO DE SOJA 900ML", "7", "8.00"),
                from(h, "Produto", 9));
        spinner(h).setSelection(1);
        h.waitUntil(() -> h.screen().contains("112-SABAO EM PO"), 10000);
        // Takes 3 header cells plus 3 cells for each of the 12 products. subList(18, 21) is the
        // sixth product, 106, at 3 + 5 × 3.
        List<String> t = from(h, "Produto", 3 + 12 * 3);
        assertEquals(Arrays.asList("101-ARROZ TIPO 1 5KG", "12", "10.50", "102-FEIJAO CARIOCA 1KG", "0", "11.50"), t.subList(3, 9));
        assertEquals(Arrays.asList("106-SAL REFINADO 1KG", "0", "15.50"), t.subList(18, 21));
    }

    @Test
    public void opensOnTheSavedPriceTableAndShowsNoStockWhenTheServerFails() throws Exception {
        // Removing the stock route makes the request fail. The route is put back in finally so
        // later tests have it.
        servidor.Servidor.Rota estoque = servidor.Servidor.rotas.remove("Android.ConsultarEstoque");
        try {
            Host h = estoque("2");
            // The saved TABELA_SELECIONADA of "2" selects ATACADO. Every stock cell shows 0, while
            // prices still come from the local table.
            assertEquals("2-ATACADO", spinner(h).getSelectedItem());
            assertEquals(Arrays.asList("101-ARROZ TIPO 1 5KG", "0", "10.50", "102-FEIJAO CARIOCA 1KG", "0", "11.50"),
                    from(h, "101-ARROZ TIPO 1 5KG", 6));
        } finally {
            servidor.Servidor.rotas.put("Android.ConsultarEstoque", estoque);
        }
    }

    private static void search(Host h, String text) throws Exception {
        // The answer is posted before the search action is clicked, so the looper runs it once the
        // click has opened the dialog. It fills the dialog's text field and presses OK.
        BA.handler.post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // The search action is found by its tag, which equals starter._id_action_consulta.
        find(h.top().getWindow().getDecorView(), v -> Integer.valueOf(starter._id_action_consulta).equals(v.getTag())).performClick();
        h.pump();
    }

    private static int topRow() {
        View body = find(consultaestoque.mostCurrent.getWindow().getDecorView(), v -> v instanceof ScrollView2DWrapper.TwoDScrollView);
        // Turns the body's scroll offset into a row index, taking each row as 50 dip high: a
        // scroll of 200 dip is row 4.
        return body.getScrollY() / anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
    }

    private static TextView cell(Host h, String text) {
        // Takes the last TextView whose text is exactly text.
        return (TextView) find(h.top().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    @Test
    public void searchJumpsToFirstMatchAndKeepsTheSelectionWithoutOne() throws Exception {
        Host h = estoque("");
        spinner(h).setSelection(1);
        h.waitUntil(() -> h.screen().contains("112-SABAO EM PO"), 10000);
        // On the ATACADO list, " cafe " finds 105 CAFE TORRADO at row 4, despite the spaces and
        // lower case.
        search(h, " cafe ");
        assertEquals(4, topRow());
        cell(h, "103-ACUCAR CRISTAL 2KG").performClick();
        // A search with no match leaves the view on the tapped row, 103 at row 2.
        search(h, "CHOCOLATE");
        assertEquals(2, topRow());
        // "DE " finds 104 OLEO DE SOJA at row 3, ahead of 108 FARINHA DE TRIGO and 110 MOLHO DE
        // TOMATE.
        search(h, "DE ");
        assertEquals(3, topRow());
    }

    @Test
    public void longPressPassesTheProductOnOnlyWhileTheOrderFormIsLoaded() throws Exception {
        Host h = estoque("");
        // Without FORM_PEDIDO_CARREGADO the long press keeps the stock screen open.
        cell(h, "104-OLEO DE SOJA 900ML").performLongClick();
        h.pump();
        assertTrue(h.top() instanceof consultaestoque);
        utils._set_parametro(null, "FORM_PEDIDO_CARREGADO", "S");
        // With FORM_PEDIDO_CARREGADO set to "S", the long press finishes the screen, so
        // menuconsultas is back on top and mostCurrent is cleared.
        cell(h, "104-OLEO DE SOJA 900ML").performLongClick();
        h.pump();
        assertTrue(h.top() instanceof menuconsultas);
        assertNull(consultaestoque.mostCurrent);
    }
}

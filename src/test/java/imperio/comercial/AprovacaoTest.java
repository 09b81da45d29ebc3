/*
 * Robolectric tests of the approval screen consultaaprovacao. open() boots the app past the
 * splash, writes the user's ALCADA, the TIPO_APROVADOR parameter, three orders with their items
 * and flex rows straight into starter._vsql, leaves main and returns, then taps the Aprovar/Negar
 * Pedidos row. find walks the visible view tree by exact text or by tag, tap clicks the first
 * match and pumps the host, and status reads an order's status and justificativa back. Each test
 * drives cards, buttons and dialogs and checks the visible lines against the stored rows.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AprovacaoTest {
    /** An approver (type 3) opens Aprovar/Negar Pedidos: orders 101 (with ST) and 102 pending, 103 approved. */
    private static Host open(String alcada, String tipoAprovador) throws Exception {
        Host h = Host.start();
        h.advance(2100);
        // ALCADA is spliced into the SQL as text; tests use 10 where approving order 101 is
        // allowed and 4 where it is refused.
        starter._vsql.ExecNonQuery("UPDATE configuracoes SET tipo_usuario = 3, ALCADA = '" + alcada + "'");
        // Only the test that passes 'C' expects the 'Considerar diferença no flex?' question after
        // APROVAR.
        starter._vsql.ExecNonQuery("UPDATE parametros SET valor = '" + tipoAprovador + "' WHERE nome = 'TIPO_APROVADOR'");
        String cols = "INSERT INTO pedido_aprovacao (pedidoLocal, dataPedidoLocal, cliente, nomeCliente, nomeFantasia, cidade, estado,"
                + " vendedor, nomeVendedor, condicaoPagto, descricaoCondicao, totalPedido, preco_tabela, status, forma, prazoEntrega, motivoStatus, vl_st) VALUES ";
        // Order 101 has NULL status and vl_st 5, 102 has empty status, 103 has 'L'; the list must
        // show the first two and leave out 103.
        starter._vsql.ExecNonQuery(cols + "(101, '2024-03-05', 7, 'Mercado Sol', 'Sol', 'Goiânia', 'GO', '12', 'Ana', 28, '28 dias', 1234.56, 1300, NULL, 'Boleto', '10/03/2024', 'Preço abaixo', 5)");
        starter._vsql.ExecNonQuery(cols + "(102, '2024-03-06', 8, 'Padaria Lua', 'Lua', 'Anápolis', 'GO', '12', 'Ana', 1, 'À vista', 200, 180, '', 'Dinheiro', '', '', 0)");
        starter._vsql.ExecNonQuery(cols + "(103, '2024-03-01', 9, 'Bar Já Aprovado', '', 'Goiânia', 'GO', '12', 'Ana', 1, 'À vista', 50, 60, 'L', '', '', '', 0)");
        // Order 101 gets two items, one already at status 'A', and 102 gets one; quantidade is
        // text, quantidadeKG a number.
        String item = "INSERT INTO pedido_aprovacao_item (pedidoLocal, produto, nome, quantidadeKG, preco, precoBase, desconto, status, observacao, quantidade) VALUES ";
        starter._vsql.ExecNonQuery(item + "(101, 'P1', 'Arroz', 30.5, 9.5, 10, -5, '', 'entregar cedo', '3')");
        starter._vsql.ExecNonQuery(item + "(101, 'P2', 'Feijão', 12, 8, 10, -20, 'A', NULL, '2')");
        starter._vsql.ExecNonQuery(item + "(102, 'P3', 'Óleo', 9, 12, 11, 9.09, '', NULL, '1')");
        // Seller '12' matches the orders' vendedor; its 500 appears on the detail screen, and the
        // two extrato_flex values add up to the Saldo Flex of 120,50.
        starter._vsql.ExecNonQuery("INSERT INTO flex VALUES ('12', 'Ana Vendas', 500, 1000, 30, 20)");
        starter._vsql.ExecNonQuery("INSERT INTO extrato_flex (id, valor) VALUES (12, 100.5), (12, 20)");
        h.leaveAndReturn();
        h.tapRow(main.mostCurrent._listmenu.getObject(), "Aprovar/Negar Pedidos");
        assertTrue(h.top() instanceof consultaaprovacao);
        return h;
    }

    /**
     * Depth-first, in child order; an invisible view hides its whole subtree. With text set it
     * needs a TextView whose text equals it exactly, otherwise the view's tag must equal tag;
     * returns null when nothing matches.
     */
    private static View find(View v, String text, Object tag) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (text != null ? v instanceof TextView && text.contentEquals(((TextView) v).getText()) : tag.equals(v.getTag()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, tag);
                if (f != null)
                    return f;
            }
        return null;
    }

    private static void tap(Host h, String text, Object tag) throws Exception {
        View v = find(h.top().getWindow().getDecorView(), text, tag);
        // The failure message carries the current screen lines, to show what was there instead.
        if (v == null)
            throw new AssertionError("Not on screen: " + (text != null ? text : tag) + " in " + h.screen());
        v.performClick();
        h.pump();
    }

    private static String status(int pedido) {
        // ifnull turns a NULL status into the text 'null', so 'null/' means an untouched NULL
        // status and '/' an empty status with no justificativa.
        return starter._vsql.ExecQuerySingleResult("SELECT ifnull(status, 'null') || '/' || ifnull(justificativa, '') FROM pedido_aprovacao WHERE pedidoLocal = " + pedido);
    }

    @Test
    public void listShowsEachPendingOrder() throws Exception {
        Host h = open("10", "");
        List<String> s = h.screen();
        // Only 101 and 102 count; 103 with status 'L' is left out.
        assertTrue(s.toString(), s.contains("2 Pedidos"));
        assertTrue(s.contains("Pedido: 101"));
        assertTrue(s.contains("Emissão: 05/03/2024"));
        assertTrue(s.contains("Cliente: Mercado Sol"));
        assertTrue(s.contains("Cidade: Goiânia"));
        assertTrue(s.contains("Vendedor: Ana"));
        assertTrue(s.contains("Condição Pagto: 28-28 dias"));
        assertTrue(s.contains("Forma de Pagto: Boleto"));
        assertTrue(s.contains("Data da Entrega: 10/03/2024"));
        assertTrue(s.contains("Motivo: Preço abaixo"));
        assertTrue(s.contains("Vlr Pedido: R$ 1.234,56"));
        // 1.239,56 is totalPedido 1234.56 plus vl_st 5.
        assertTrue(s.contains("Vlr Pedido com ST: R$ 1.239,56"));
        // -65.44 is totalPedido 1234.56 minus preco_tabela 1300, and 5.03 is 65.44 / 1300 as a
        // percentage, with the signs as the screen shows them.
        assertTrue(s.contains("-65.44 (5.03%)"));
        assertTrue(s.contains("Cliente: Padaria Lua"));
        // For 102, 200 minus 180 gives 20.00, and 20 / 180 gives 11.11 percent, shown negative.
        assertTrue(s.contains("20.00 (-11.11%)"));
        assertFalse(s.contains("Cliente: Bar Já Aprovado"));
        // the taller card (with its ST line) is not covered by the next one
        View c1 = find(h.top().getWindow().getDecorView(), null, "101"), c2 = find(h.top().getWindow().getDecorView(), null, "102");
        assertTrue(c2.getTop() >= c1.getBottom());
    }

    @Test
    public void tappingAnOrderShowsItsItemsAndTotals() throws Exception {
        Host h = open("10", "");
        tap(h, null, "101");
        List<String> s = h.screen();
        assertTrue(s.toString(), s.contains("R$ 500,00"));
        assertTrue(s.contains("Saldo Flex"));
        assertTrue(s.contains("Produto: P1-Arroz"));
        // 3 Caixas comes from quantidade and 30.5 kg from quantidadeKG of item P1.
        assertTrue(s.contains("Quantidade: 3 Caixas  (30.5 kg)"));
        assertTrue(s.contains("Preço Base: 10,00"));
        assertTrue(s.contains("Preço Dig.: 9,50"));
        assertTrue(s.contains("-5%"));
        assertTrue(s.contains("Observação: entregar cedo"));
        assertTrue(s.contains("Produto: P2-Feijão"));
        // 120,50 is the sum of the two extrato_flex values, 100.5 + 20.
        assertTrue(s.contains("Saldo Flex: R$ 120,50  "));
        assertTrue(s.contains("NEGAR"));
        assertTrue(s.contains("APROVAR"));
    }

    @Test
    public void aprovarWithinAlcadaReleasesTheOrderAndMarksItsItemsWhenFlexIsNotConsidered() throws Exception {
        Host h = open("10", "C");
        tap(h, null, "101");
        tap(h, "APROVAR", null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Considerar diferença no flex?", shadowOf(d).getMessage().toString());
        // Declining the flex question still releases the order.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        h.pump();
        assertEquals("L/", status(101));
        // Both items of 101 get verba 'S', including P2, whose status was already 'A'.
        assertEquals("2", starter._vsql.ExecQuerySingleResult("SELECT count(*) FROM pedido_aprovacao_item WHERE pedidoLocal = 101 AND verba = 'S'"));
        assertEquals("/", status(102));
        List<String> s = h.screen();
        assertTrue(s.toString(), s.contains("1 Pedidos"));
        assertFalse(s.contains("Pedido: 101"));
    }

    @Test
    public void alcadaRules() throws Exception {
        Host h = open("4", "");
        tap(h, null, "101");
        tap(h, "APROVAR", null);
        // ALCADA 4 is too low for order 101, so a toast refuses it and status stays NULL.
        assertEquals("Você não tem alçada suficiente para liberação!", ShadowToast.getTextOfLatestToast());
        assertEquals("null/", status(101));

        // Emptying ALCADA without reopening changes the next tap's message, so the value is read
        // again on each APROVAR.
        starter._vsql.ExecNonQuery("UPDATE configuracoes SET ALCADA = ''");
        tap(h, "APROVAR", null);
        assertEquals("Você não tem alçada para liberação!", ShadowToast.getTextOfLatestToast());
        assertEquals("null/", status(101));
    }

    @Test
    public void negarAsksForAJustification() throws Exception {
        Host h = open("10", "");
        tap(h, null, "102");
        tap(h, "NEGAR", null);
        assertTrue(h.screen().contains("Justificativa"));
        // Spaces around the text are trimmed when stored, as the OK case shows.
        consultaaprovacao.mostCurrent._veditjustific.getObject().setText("  sem margem  ");
        tap(h, "Cancelar", null);
        assertEquals("/", status(102));
        assertFalse(h.screen().contains("Justificativa"));

        tap(h, "NEGAR", null);
        consultaaprovacao.mostCurrent._veditjustific.getObject().setText("  sem margem  ");
        tap(h, "OK", null);
        assertEquals("N/sem margem", status(102));
        // A denied order drops out of the list.
        assertFalse(h.screen().contains("Cliente: Padaria Lua"));
    }

    @Test
    public void homeLeavesTheScreen() throws Exception {
        Host h = open("10", "");
        tap(h, null, starter._id_action_home);
        assertTrue(h.top() instanceof main);
        // Leaving through home sets parameter FORM_PEDIDO_CARREGADO to 'N'.
        assertEquals("N", utils._get_parametro(null, "FORM_PEDIDO_CARREGADO"));
    }
}

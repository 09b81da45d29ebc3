/*
 * Robolectric tests of the client registration screen digitacaocadastrocliente, opened from main's
 * Cadastrar Cliente row with servidor.Servidor answering the CNPJ and CEP lookups. The screen's
 * mode shows only in which action-bar items are visible: gridMode (home, novo, altera, exclui)
 * over the list of cliente_novo rows, and formMode (salva, cancela) over the fields from fields().
 * Tests fill fields and tap actions by their Integer tag, then check dialogs, toasts, visible
 * lines and rows read back through starter._vsql. The server is started per test and stopped in
 * stopServer.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Client registration (digitacaocadastrocliente), from main's "Cadastrar Cliente". */
@RunWith(RobolectricTestRunner.class)
public class CadastroTest {
    /**
     * Shared by insertTwoClients; every VALUES tuple gives these fifteen columns in this order.
     */
    private static final String COLUNAS = "INSERT INTO cliente_novo (nome, nomeFantasia, cnpj, cep, nomeLogradouro, cidade, bairro, estado, "
            + "telefone, email, emailXml, contato, inscricaoEstadual, distrito, mensagemNf) VALUES ";

    @After
    public void stopServer() {
        servidor.Servidor.stop();
    }

    private static digitacaocadastrocliente m() {
        return digitacaocadastrocliente.mostCurrent;
    }

    /** Starts the app with the server stand-in for the lookups. */
    private static Host start() throws Exception {
        Host h = Host.start();
        // imperio.servidor is set after Host.start but before any test opens the form and triggers
        // a lookup.
        System.setProperty("imperio.servidor", servidor.Servidor.start(0));
        return h;
    }

    private static void open(Host h) throws Exception {
        // advance(2100) gets past the splash to main's menu.
        h.advance(2100);
        h.tapRow(main.mostCurrent._listmenu.getObject(), "Cadastrar Cliente");
        assertTrue(h.top() instanceof digitacaocadastrocliente);
    }

    /** Taps the action bar action with that id; it must be shown. */
    private static void tap(Host h, int id) throws Exception {
        // Looks only at the bar's direct children and matches by Integer tag; a hidden action
        // fails the assertion rather than being clicked.
        ViewGroup bar = m()._acb.getObject();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (Integer.valueOf(id).equals(v.getTag())) {
                assertEquals("action " + id + " shown", View.VISIBLE, v.getVisibility());
                v.performClick();
                h.pump();
                return;
            }
        }
        fail("no action " + id);
    }

    private static List<Integer> shownActions() {
        // Visible Integer-tagged children in bar order, so comparing with gridMode or formMode
        // checks both membership and order.
        List<Integer> out = new ArrayList<>();
        ViewGroup bar = m()._acb.getObject();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i).getTag() instanceof Integer && bar.getChildAt(i).getVisibility() == View.VISIBLE)
                out.add((Integer) bar.getChildAt(i).getTag());
        return out;
    }

    private static List<Integer> gridMode() {
        return Arrays.asList(starter._id_action_home, starter._id_action_novo, starter._id_action_altera, starter._id_action_exclui);
    }

    private static List<Integer> formMode() {
        return Arrays.asList(starter._id_action_salva, starter._id_action_cancela);
    }

    /** The form's fields, top to bottom. */
    private static EditText[] fields() {
        // Index 0 is CNPJ, 3 is CEP, 4 to 7 are address, city, bairro and UF, and 13 is
        // mensagemNf; fillValid and the subList ranges in the tests rely on this order.
        digitacaocadastrocliente a = m();
        return new EditText[] {a._veditcgc.getObject(), a._veditnome.getObject(), a._veditnomefantasia.getObject(), a._veditcep.getObject(),
                a._veditendereco.getObject(), a._veditcidade.getObject(), a._veditbairro.getObject(), a._vedituf.getObject(),
                a._vedittelefone.getObject(), a._veditinscricao.getObject(), a._veditcontato.getObject(), a._veditemail.getObject(),
                a._veditemailxml.getObject(), a._veditmensagemnf.getObject()};
    }

    private static List<String> texts(EditText... edits) {
        List<String> out = new ArrayList<>();
        for (EditText e : edits)
            out.add(e.getText().toString());
        return out;
    }

    private static void fillValid() {
        // Aligned index by index with fields(); the lower-case UF and bare-digit telephone check
        // that save upper-cases and formats them.
        String[] values = {"12345678000195", "Mercearia Boa Vista Ltda", "Boa Vista", "13560100", "Rua das Flores, 10", "Vila Nova do Sul",
                "Centro", "sp", "1134567890", "123.456.789.110", "Maria", "compras@boavista.example", "nfe@boavista.example", "Entregar pela manhã"};
        EditText[] f = fields();
        for (int i = 0; i < f.length; i++)
            f[i].setText(values[i]);
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no dialog or the latest one is no longer showing, so a dismissed
        // dialog never counts.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private static String db(String sql) {
        return starter._vsql.ExecQuerySingleResult(sql);
    }

    /** Taps the grid cell that shows the text. */
    private static void tapCell(Host h, String text) throws Exception {
        View v = find(h.top().getWindow().getDecorView(), text);
        if (v == null)
            fail("no cell " + text + " in " + h.screen());
        v.performClick();
        h.pump();
    }

    private static View find(View v, String text) {
        // EditTexts are skipped so a typed value never matches a grid cell; unlike AprovacaoTest's
        // find, invisible views are searched too.
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    private static void insertTwoClients() {
        starter._vsql.ExecNonQuery(COLUNAS + "('ARMAZEM DO PORTO LTDA', 'ARMAZEM DO PORTO', '11111111000111', '13560100', 'RUA A, 1', "
                + "'VILA NOVA DO SUL', 'CENTRO', 'SP', '(16)3412-0001', 'a@porto.example', 'nfe@porto.example', 'JOSE', '111', '', '')");
        starter._vsql.ExecNonQuery(COLUNAS + "('PADARIA AURORA LTDA', 'PADARIA AURORA', '22222222000122', '35700200', 'AVENIDA B, 2', "
                + "'SANTA LUZIA DO OESTE', 'BAIRRO ALTO', 'MG', '(31)3771-0002', 'b@aurora.example', 'nfe@aurora.example', 'ANA', '222', '', '')");
    }

    @Test
    public void newOpensAnEmptyFormAndSaveStoresTheClientInTheGrid() throws Exception {
        Host h = start();
        open(h);
        assertEquals(gridMode(), shownActions());
        assertTrue(h.screen().containsAll(Arrays.asList("Nome", "Endereço", "Cidade")));

        tap(h, starter._id_action_novo);
        assertEquals(formMode(), shownActions());
        assertTrue(h.screen().containsAll(Arrays.asList("CNPJ*", "Razão Social*", "Telefone Fixo*", "E-mail XML")));
        for (String t : texts(fields()))
            assertEquals("", t);
        // The CNPJ field takes focus when the form opens.
        assertTrue(m()._veditcgc.getObject().hasFocus());

        fillValid();
        tap(h, starter._id_action_salva);
        // No dialog showing means every field passed validation.
        assertNull(dialogMessage());
        assertEquals("1", db("SELECT count(*) FROM cliente_novo"));
        // Save upper-cases name, fantasy name, address, city, bairro, UF and contato, formats
        // 1134567890 as (11)3456-7890, keeps e-mails and mensagemNf as typed, and fills tipoFrete
        // CIF and condicaoPagamento 0, which have no field on the form.
        assertEquals("MERCEARIA BOA VISTA LTDA|BOA VISTA|12345678000195|13560100|RUA DAS FLORES, 10|VILA NOVA DO SUL|CENTRO|SP|(11)3456-7890|"
                        + "compras@boavista.example|nfe@boavista.example|Entregar pela manhã|MARIA|123.456.789.110|CIF|0",
                db("SELECT nome||'|'||nomeFantasia||'|'||cnpj||'|'||cep||'|'||nomeLogradouro||'|'||cidade||'|'||bairro||'|'||estado||'|'||"
                        + "telefone||'|'||email||'|'||emailXml||'|'||mensagemNf||'|'||contato||'|'||inscricaoEstadual||'|'||tipoFrete||'|'||"
                        + "condicaoPagamento FROM cliente_novo"));
        // data is stored as text in day/month/year hour:minute:second form.
        assertTrue(db("SELECT data FROM cliente_novo").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(gridMode(), shownActions());
        assertTrue(h.screen().containsAll(Arrays.asList("MERCEARIA BOA VISTA LTDA", "RUA DAS FLORES, 10", "VILA NOVA DO SUL")));
        assertFalse(h.screen().contains("CNPJ*"));
    }

    @Test
    public void saveRefusesEachInvalidFieldWithItsMessageAndStoresNothing() throws Exception {
        Host h = start();
        open(h);
        tap(h, starter._id_action_novo);
        fillValid();
        digitacaocadastrocliente a = m();
        // Each row holds a field wrapper, a bad value and the expected dialog text. Only one field
        // is wrong at a time, since the loop restores the good value after each save. The name is
        // 46 characters and the bairro 44, both over the 40 limit; a single space is refused as a
        // fantasy name, and 7 CEP digits or 6 telephone digits are refused.
        Object[][] cases = {
                {a._veditnome, "Mercearia Boa Vista Comércio de Alimentos Ltda", "Razão Social invalida ou maior que 40 caracteres."},
                {a._veditnomefantasia, " ", "Nome Fantasia invalido ou maior de 40 caracteres."},
                {a._veditcgc, "", "Informe Cnpj"},
                {a._veditcgc, "1234567", "CNPJ Inválido"},
                {a._veditinscricao, "", "Informe Inscrição Estadual"},
                {a._veditcep, "", "Informe CEP"},
                {a._veditcep, "1356010", "Formato do CEP Inválido!"},
                {a._veditendereco, "", "Endereço invalido ou maior que 40 caracteres."},
                {a._veditcidade, "", "Informe Cidade"},
                {a._veditbairro, "Bairro Jardim das Palmeiras Imperiais do Sul", "Bairro invalido ou maior que 40 caracteres."},
                {a._vedituf, "", "Informe UF"},
                {a._veditcontato, "", "Informe um nome de contato valido."},
                {a._vedittelefone, "", "Informe Telefone"},
                {a._vedittelefone, "113456", "Telefone Inválido"},
                {a._veditemail, "compras@boavista", "E-mail Inválido"},
                {a._veditemailxml, "", "E-mail XML Inválido"},
        };
        for (Object[] c : cases) {
            EditText e = (EditText) ((anywheresoftware.b4a.ObjectWrapper<?>) c[0]).getObject();
            String good = e.getText().toString();
            e.setText((String) c[1]);
            tap(h, starter._id_action_salva);
            // The bad value is the failure message, naming the case that failed.
            assertEquals((String) c[1], c[2], dialogMessage());
            // Dismissed so the next case cannot read this dialog as its own.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            e.setText(good);
        }
        // No invalid save stored a row, and the form is still open.
        assertEquals("0", db("SELECT count(*) FROM cliente_novo"));
        assertEquals(formMode(), shownActions());
    }

    @Test
    public void leavingTheCnpjFieldFillsTheCompanyAndAnUnknownOneIsRefused() throws Exception {
        Host h = start();
        open(h);
        tap(h, starter._id_action_novo);
        digitacaocadastrocliente a = m();
        a._veditcgc.getObject().setText("12345678000195");
        // Moving focus off CNPJ starts the lookup; nome shows '...' until the answer arrives,
        // which waitUntil polls for up to 10000 ms.
        a._veditnome.getObject().requestFocus();
        h.waitUntil(() -> !a._veditnome.getText().equals("..."), 10000);
        // The CNPJ field is reformatted with dots, slash and dash once the lookup succeeds.
        assertEquals("12.345.678/0001-95", a._veditcgc.getText());
        // subList(1, 12) is nome through e-mail; inscricao and contato stay empty after the
        // lookup.
        assertEquals(Arrays.asList("COMERCIAL PAINEIRAS DE ALIMENTOS LTDA", "MERCADO PAINEIRAS", "13560100", "RUA DAS PAINEIRAS, 120",
                "VILA NOVA DO SUL", "JARDIM AURORA", "SP", "(16)3412-5566", "", "", "contato@paineiras.example"), texts(fields()).subList(1, 12));

        a._veditcgc.getObject().requestFocus();
        // A CNPJ the server does not know gives the dialog and clears every field the previous
        // lookup filled.
        a._veditcgc.getObject().setText("11222333000181");
        a._veditnome.getObject().requestFocus();
        h.waitUntil(() -> "CNPJ inválido.".equals(dialogMessage()), 10000);
        assertEquals(Arrays.asList("", "", "", "", "", "", "", "", "", "", ""), texts(fields()).subList(1, 12));
    }

    @Test
    public void leavingTheCepFieldFillsTheAddressAndAnUnknownOneIsRefused() throws Exception {
        Host h = start();
        open(h);
        tap(h, starter._id_action_novo);
        digitacaocadastrocliente a = m();
        EditText cep = a._veditcep.getObject();
        // Focus goes to CEP first, so that moving it to contato counts as leaving the field.
        cep.requestFocus();
        cep.setText("35700200");
        a._veditcontato.getObject().requestFocus();
        h.waitUntil(() -> !a._veditendereco.getText().isEmpty(), 10000);
        // subList(3, 8) is CEP, address, city, bairro and UF, filled as the service spells them,
        // without upper-casing.
        assertEquals(Arrays.asList("35700200", "Avenida dos Ipês", "Santa Luzia do Oeste", "Centro", "MG"), texts(fields()).subList(3, 8));

        cep.requestFocus();
        cep.setText("99999999");
        a._veditcontato.getObject().requestFocus();
        h.waitUntil(() -> "CEP inválido.".equals(dialogMessage()), 10000);
        // Address, city, bairro and UF are cleared; the CEP itself is not checked.
        assertEquals(Arrays.asList("", "", "", ""), texts(fields()).subList(4, 8));

        // A CEP that is not 8 digits: the service answers an HTTP error, and a toast says so.
        cep.requestFocus();
        cep.setText("3570020");
        a._veditcontato.getObject().requestFocus();
        // The same text comes as a toast this time, not a dialog.
        h.waitUntil(() -> "CEP inválido.".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void pickingARowAndEditLoadsItAndSaveUpdatesIt() throws Exception {
        Host h = start();
        insertTwoClients();
        open(h);
        // Tapping a cell selects that row for altera and exclui.
        tapCell(h, "PADARIA AURORA LTDA");
        tap(h, starter._id_action_altera);
        assertEquals(formMode(), shownActions());
        // The stored digits come back formatted as a CNPJ, in fields() order, with an empty
        // mensagemNf.
        assertEquals(Arrays.asList("22.222.222/0001-22", "PADARIA AURORA LTDA", "PADARIA AURORA", "35700200", "AVENIDA B, 2",
                "SANTA LUZIA DO OESTE", "BAIRRO ALTO", "MG", "(31)3771-0002", "222", "ANA", "b@aurora.example", "nfe@aurora.example", ""),
                texts(fields()));

        m()._veditnome.getObject().setText("Padaria Aurora Nova Ltda");
        tap(h, starter._id_action_salva);
        // Still two rows: the edit updated the picked client in place and left the other alone.
        assertEquals("2", db("SELECT count(*) FROM cliente_novo"));
        assertEquals("PADARIA AURORA NOVA LTDA", db("SELECT nome FROM cliente_novo WHERE cnpj = '22222222000122'"));
        assertEquals("ARMAZEM DO PORTO LTDA", db("SELECT nome FROM cliente_novo WHERE cnpj = '11111111000111'"));
        assertEquals(gridMode(), shownActions());
        assertTrue(h.screen().contains("PADARIA AURORA NOVA LTDA"));
    }

    @Test
    public void deleteAsksAndOnYesRemovesTheRow() throws Exception {
        Host h = start();
        insertTwoClients();
        open(h);
        tapCell(h, "PADARIA AURORA LTDA");
        // Posted before the tap, so it runs during tap's pump once the confirmation is up; the
        // neutral button declines and both rows stay.
        BA.handler.post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick());
        tap(h, starter._id_action_exclui);
        assertEquals("2", db("SELECT count(*) FROM cliente_novo"));

        // The one-element array carries the message out of the lambda.
        String[] asked = new String[1];
        BA.handler.post(() -> {
            asked[0] = dialogMessage();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        tap(h, starter._id_action_exclui);
        assertEquals("Deseja realmente excluir o registro ?", asked[0]);
        // group_concat lists every remaining cnpj, so only the untouched client is left.
        assertEquals("11111111000111", db("SELECT group_concat(cnpj) FROM cliente_novo"));
        assertTrue(h.screen().contains("ARMAZEM DO PORTO LTDA"));
        assertFalse(h.screen().contains("PADARIA AURORA LTDA"));
    }

    @Test
    public void cancelLeavesTheFormUnsavedAndHomeReturnsToTheMenu() throws Exception {
        Host h = start();
        open(h);
        tap(h, starter._id_action_novo);
        fillValid();
        h.back(); // the back key is swallowed, in either mode
        assertEquals(formMode(), shownActions());

        // Cancel discards the filled form and stores nothing.
        tap(h, starter._id_action_cancela);
        assertEquals("0", db("SELECT count(*) FROM cliente_novo"));
        assertEquals(gridMode(), shownActions());
        assertFalse(h.screen().contains("CNPJ*"));

        // home is only visible in grid mode, so the cancel above is needed first.
        tap(h, starter._id_action_home);
        assertTrue(h.top() instanceof main);
    }
}

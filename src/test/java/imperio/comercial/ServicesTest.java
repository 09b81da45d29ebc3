/*
 * Tests background uploads against a local Servidor. Before each test the server is cleared,
 * started on a free port and its address passed through the imperio.servidor property. The route
 * table is copied and EXT.ValidarHorario is wrapped to record request bodies. Tests seed pending
 * orders, visits, market research or approvals, advance the app clock by TICK to fire the upload
 * timer, and poll until the server or the database shows the effect. After each test the routes
 * and clock are restored and the server stops.
 */
package imperio.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * 300000 ms is five minutes. The tests expect one advance of this much to fire the upload
     * timer.
     */
    private static final int TICK = 300000;
    /**
     * Filled on the server's thread while the test thread reads it, hence the copy-on-write list.
     */
    private final List<String> horarios = new CopyOnWriteArrayList<>();
    private Map<String, Servidor.Rota> rotas;

    @Before
    public void servidor() throws Exception {
        Servidor.limpar();
        System.setProperty("imperio.servidor", Servidor.start(0));
        // Snapshot taken before any route is replaced, so tests and @After can put back the
        // originals.
        rotas = new LinkedHashMap<>(Servidor.rotas);
        Servidor.Rota validar = rotas.get("EXT.ValidarHorario");
        // Delegates to the real route, then records the body for the assertions.
        Servidor.rotas.put("EXT.ValidarHorario", (m, c, corpo) -> {
            Servidor.Resposta r = validar.atender(m, c, corpo);
            horarios.add(corpo);
            return r;
        });
    }

    @After
    public void parar() {
        Servidor.rotas.putAll(rotas);
        Servidor.relogio = Clock.systemDefaultZone();
        Servidor.stop();
        System.clearProperty("imperio.servidor");
    }

    /** The server's clock at hh:mm today. */
    private static void hora(int hh, int mm) {
        // Today's date at hh:mm with the current seconds. The fixed clock makes the server's hours
        // check independent of when the test runs.
        ZoneId z = ZoneId.systemDefault();
        Servidor.relogio = Clock.fixed(LocalDateTime.now().withHour(hh).withMinute(mm).atZone(z).toInstant(), z);
    }

    /**
     * The app once the configuration screen has stored this user (CONFIGURACOES) and the app is
     * started again: the process ends, with its pending work, and main starts anew.
     */
    private static Host comUsuario(String codigo, int tipo) throws Exception {
        // The first start creates the database so the user can be written. Its pending handler
        // work is dropped, and the second start then reads the stored user as a fresh launch
        // would.
        Host.start();
        starter._vsql.ExecNonQuery2("UPDATE configuracoes SET CD_USUARIO = ?, DS_SENHA = ?, tipo_usuario = ?",
                Common.ArrayToList(new Object[] {codigo, "s3nh@", tipo}));
        BA.handler.removeCallbacksAndMessages(null);
        Host h = Host.start();
        h.advance(2100);
        return h;
    }

    private static String sql(String q) {
        try {
            return starter._vsql.ExecQuerySingleResult(q);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A pending order as the order screen leaves it, typed the given minutes ago, with one item. */
    private static void pedido(int id, int minutos) throws Exception {
        // dataPedidoLocal uses dd/MM/yyyy HH:mm:ss, dated minutos in the past. Order 7, ten
        // minutes old, is sent, while order 8, one minute old, is held back.
        String data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - minutos * 60000L));
        starter._vsql.ExecNonQuery2("INSERT INTO pedido (pedidoLocal, dataPedidoLocal, cliente, empresa, operacaoVenda, filial,"
                + " ies_finalidade, totalPedido, observacao, ordemFornecimento, frete, status, tabelaPreco, condicaoPagto,"
                + " motivoBloqueio, tipoPedido, idEndereco, dataEmbarque, idCondFat, id_formaPg, onAndroid, envioAutomatico,"
                + " estoqueValidado, pedidoAgendado) VALUES (?, ?, 10, '1', 'V', '1', 'C', 100.5, 'Desconto 10%', '', 'CIF',"
                + " 'P', 1, 2, '', 'N', '1', '20/12/2026', 1, 1, 1, '', 0, 0)", Common.ArrayToList(new Object[] {id, data}));
        starter._vsql.ExecNonQuery2("INSERT INTO pedido_item (pedidoLocal, sequencia, produto, preco, precoBase, quantidade,"
                + " quantidadeKG, obs, dataVencimento, dataFabricacao, lote) VALUES (?, 1, '55', 10.5, 11, 3, 2.5, 'ok', '', '', '')",
                Common.ArrayToList(new Object[] {id}));
    }

    private static void visita() throws Exception {
        starter._vsql.ExecNonQuery("INSERT INTO visitas (cliente, data, motivo, pedido, latitude, longitude, observacao, enviado)"
                + " VALUES (10, '15/12/2026', 'M1', '7', '-23.5', '-46.6', 'visita', '')");
    }

    private static String mensagem() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void sellerOrderVisitAndResearchLeaveOnTheTimerTick() throws Exception {
        Host h = comUsuario("000124", 1);
        // comUsuario dropped the pending work, so the communication service is started explicitly.
        Common.StartService(main.processBA, utilscomunicacaoservico.getObject()); // started again, as a new main does
        h.pump();
        pedido(7, 10);
        pedido(8, 1);
        visita();
        starter._vsql.ExecNonQuery("INSERT INTO pesquisa_mercado (data, cliente, produto, dados) VALUES ('2026-12-14', 10, 55,"
                + " '[{\"CD_MARCA\":\"X\",\"VALOR\":\"9,90\",\"DATAFAB\":\"01/12/2026\"}]')");
        h.advance(TICK);
        // The upload runs asynchronously. The research table being emptied is the last sign waited
        // for, within 10 s.
        h.waitUntil(() -> "0".equals(sql("SELECT count(*) FROM pesquisa_mercado")), 10000);

        assertEquals(1, Servidor.envios.size());
        assertEquals("s3nh@", Servidor.envios.get(0).get("senha"));
        assertEquals(1, Servidor.pedidos.size());
        Map<String, Object> p = Servidor.pedidos.get(0);
        assertEquals("7", p.get("id_pedido"));
        assertEquals("Desconto 10%", p.get("observacao"));
        assertEquals("000124", p.get("vendedor"));
        // Item fields are renamed on the way out: dataVencimento becomes prazoVencimento and obs
        // becomes observacao.
        assertEquals("[{empresa=1, sequencia=1, produto=55, preco=10.5, precoBase=11, quantidade=3, quantidadeKG=2.5,"
                + " prazoVencimento=, dataFabricacao=, lote=, situacao=, observacao=ok}]", p.get("itens").toString());
        assertEquals("sent, and the order typed a minute ago held back", "0,1",
                sql("SELECT group_concat(onAndroid) FROM (SELECT onAndroid FROM pedido ORDER BY pedidoLocal)"));
        assertEquals("[{cliente=10, data=15/12/2026, motivo=M1, id_pedido=7, latitude=-23.5, longitude=-46.6, observacao=visita}]",
                Servidor.visitas.toString());
        assertEquals("E", sql("SELECT enviado FROM visitas"));
        // The research date is reformatted from yyyy-MM-dd to dd/MM/yyyy, and the JSON keys are
        // renamed.
        assertEquals("[{data=14/12/2026, cliente=10, produto=55, dadospesquisa=[{marca=X, preco=9,90, datafab=01/12/2026}]}]",
                Servidor.pesquisas.toString());
    }

    @Test
    public void aFailedUploadKeepsEverythingForTheNextTick() throws Exception {
        Host h = comUsuario("000124", 1);
        pedido(7, 10);
        visita();
        List<String> falhas = new CopyOnWriteArrayList<>();
        // The export route answers 500 for one tick. The order and the visit must stay pending and
        // go out once the real route is restored.
        Servidor.rotas.put("Android.ExportarDados", (m, c, corpo) -> {
            falhas.add(corpo);
            return Servidor.Resposta.texto(500, "Erro interno");
        });
        h.advance(TICK);
        h.waitUntil(() -> !falhas.isEmpty(), 10000);
        Servidor.rotas.putAll(rotas);
        h.advance(TICK);
        h.waitUntil(() -> "0".equals(sql("SELECT onAndroid FROM pedido")), 10000);
        assertEquals(1, Servidor.pedidos.size());
        assertEquals(1, Servidor.visitas.size());
    }

    @Test
    public void approverDecisionsAreSentAndDeleted() throws Exception {
        Host h = comUsuario("000900", 3);
        // Statuses L and N are sent and deleted, while P stays. Only order 11's item with verba S
        // is sent.
        starter._vsql.ExecNonQuery("INSERT INTO pedido_aprovacao (pedidoLocal, status, justificativa) VALUES (11, 'L', ''),"
                + " (12, 'N', 'Preço baixo'), (13, 'P', '')");
        starter._vsql.ExecNonQuery("INSERT INTO pedido_aprovacao_item (pedidoLocal, produto, verba) VALUES (11, '55', 'S'), (11, '56', 'N')");
        h.advance(TICK);
        h.waitUntil(() -> "13".equals(sql("SELECT group_concat(pedidoLocal) FROM pedido_aprovacao")), 10000);
        assertEquals("[{pedido=11, status=L, justificativa=, itens=[{produto=55}]},"
                + " {pedido=12, status=N, justificativa=Preço baixo, itens=[]}]", Servidor.aprovacoes.toString());
        assertEquals("true", Servidor.envios.get(0).get("aprovacao"));
    }

    @Test
    public void outsideTheSellersHoursNothingIsSent() throws Exception {
        // 20:00 is outside the 07:00-19:00 window the app reports later.
        hora(20, 0);
        Host h = comUsuario("000123", 1);
        pedido(7, 10);
        h.advance(TICK);
        h.waitUntil(() -> !horarios.isEmpty(), 10000);
        // After the hours check arrives, the test waits one more second to show that no upload
        // follows.
        long fim = System.currentTimeMillis() + 1000;
        h.waitUntil(() -> System.currentTimeMillis() > fim, 2000);
        assertEquals("vendedor=000123", horarios.get(0));
        assertTrue(Servidor.envios.isEmpty());
        assertEquals("1", sql("SELECT onAndroid FROM pedido"));
    }

    @Test
    public void validaHorarioOpensCommunicationOrSaysWhyNot() throws Exception {
        // No user stored: the configuration screen
        Host semUsuario = Host.start();
        semUsuario.advance(2100);
        // With no user stored, Valida_Horario opens the configuration screen with a message and
        // never asks the server.
        Common.CallSubDelayed(main.processBA, main.getObject(), "Valida_Horario");
        semUsuario.pump();
        assertTrue(semUsuario.top() instanceof utilsconfiguracao);
        assertEquals("Usuario não cadastrado....", mensagem());
        assertTrue(horarios.isEmpty());

        Host h = comUsuario("000123", 1);
        hora(12, 0);
        Common.CallSubDelayed(main.processBA, main.getObject(), "Valida_Horario");
        // Inside the hours window the communication screen opens, and it is closed for the next
        // case.
        h.waitUntil(() -> h.top() instanceof utilscomunicacao2, 10000);
        h.top().finish();
        h.pump();

        hora(20, 0);
        Common.CallSubDelayed(main.processBA, main.getObject(), "Valida_Horario");
        h.waitUntil(() -> "Fora do horário permitido (07:00-19:00).".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(h.top() instanceof main);

        // With the server stopped, the connection error dialog appears and main stays on top.
        Servidor.stop();
        Common.CallSubDelayed(main.processBA, main.getObject(), "Valida_Horario");
        h.waitUntil(() -> mensagem().equals("Problema ao tentar conectar com o servidor, por favor tente novamente."), 10000);
        assertTrue(h.top() instanceof main);
    }

    @Test
    public void aLocationFixLandsInStarter() throws Exception {
        // A location fix alone, with no screen action, fills starter's current position and sets
        // _vgpsativado.
        Host h = Host.start();
        assertFalse(starter._vgpsativado);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(-23.55);
        l.setLongitude(-46.63);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        h.pump();
        assertEquals(-23.55, starter._vlatitudeatual, 1e-9);
        assertEquals(-46.63, starter._vlongitudeatual, 1e-9);
        assertTrue(starter._vgpsativado);
    }
}

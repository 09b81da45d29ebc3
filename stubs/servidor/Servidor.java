// Stand-in for the company's server that the app talks to (EXT.ValidarHorario, Android.ExportarDados,
// Android.ConsultarEstoque, photo downloads) and for the public CNPJ (receitaws) and CEP (viacep) lookups:
// a small HTTP server on the loopback address that answers from the data files in
// its folder dados/ and keeps in memory what the app sends. The app's HTTP stand-in sends its
// requests here when the system property imperio.servidor holds this server's address.
// Start: java stubs/servidor/Servidor.java [port, 0 = any free one] [data folder]
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Servidor {
    /** Folder of the data files; the property servidor.dados or the second argument of main change it. */
    public static Path dados = Paths.get(System.getProperty("servidor.dados", "stubs/servidor/dados"));
    /** The clock that EXT.ValidarHorario reads; tests may set a fixed one. */
    public static Clock relogio = Clock.systemDefaultZone();

    /** What the app sent to Android.ExportarDados: each request's fields (JSON values decoded). */
    public static final List<Map<String, Object>> envios = new CopyOnWriteArrayList<>();
    /** The orders received, each with its "itens". */
    public static final List<Map<String, Object>> pedidos = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> visitas = new CopyOnWriteArrayList<>();
    public static final List<Map<String, Object>> pesquisas = new CopyOnWriteArrayList<>();
    /** The approvers' decisions: pedido, status (L/N), justificativa, itens. */
    public static final List<Map<String, Object>> aprovacoes = new CopyOnWriteArrayList<>();

    /** An answer: HTTP status, content type and body. */
    public static class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;

        public Resposta(int status, String tipo, byte[] corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }

        public static Resposta texto(int status, String texto) {
            return new Resposta(status, "text/plain; charset=utf-8", texto.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Rota {
        Resposta atender(String metodo, String caminho, String corpo) throws IOException;
    }

    /**
     * The services by name. A name is matched against the last segment of the request's path
     * (the app puts its access address in front); a name that starts with "/" is matched as the
     * start of the path.
     */
    public static final Map<String, Rota> rotas = new LinkedHashMap<>();

    static {
        rotas.put("EXT.ValidarHorario", Servidor::validarHorario);
        rotas.put("Android.ExportarDados", Servidor::exportarDados);
        rotas.put("Android.ConsultarEstoque", Servidor::consultarEstoque);
        rotas.put("/v1/cnpj/", Servidor::cnpj);
        rotas.put("/ws/", Servidor::cep);
    }

    private static HttpServer server;

    public static synchronized String start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Servidor::tratar);
        server.start();
        return address();
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** The server's address, e.g. http://127.0.0.1:8080, as the property imperio.servidor takes it. */
    public static synchronized String address() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** Forgets what the app has sent. */
    public static void limpar() {
        envios.clear();
        pedidos.clear();
        visitas.clear();
        pesquisas.clear();
        aprovacoes.clear();
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1)
            dados = Paths.get(args[1]);
        String endereco = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Servidor em " + endereco + " (dados: " + dados.toAbsolutePath() + ")");
        System.out.println("Para o app: -Dimperio.servidor=" + endereco);
    }

    private static void tratar(HttpExchange ex) throws IOException {
        Resposta r;
        String metodo = ex.getRequestMethod();
        String caminho = ex.getRequestURI().getPath();
        try {
            String corpo;
            try (InputStream in = ex.getRequestBody()) {
                corpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Rota rota = rota(caminho);
            if (rota != null)
                r = rota.atender(metodo, caminho, corpo);
            else if (metodo.equals("GET"))
                r = foto(caminho);
            else
                r = Resposta.texto(404, "Não encontrado: " + caminho);
        } catch (Exception e) {
            r = Resposta.texto(500, e.toString());
        }
        System.out.println(metodo + " " + caminho + " -> " + r.status);
        ex.getResponseHeaders().set("Content-Type", r.tipo);
        ex.sendResponseHeaders(r.status, r.corpo.length == 0 ? -1 : r.corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.corpo);
        }
    }

    private static Rota rota(String caminho) {
        String ultimo = caminho.substring(caminho.lastIndexOf('/') + 1);
        for (Map.Entry<String, Rota> e : rotas.entrySet()) {
            String nome = e.getKey();
            if (nome.startsWith("/") ? caminho.startsWith(nome) : ultimo.equals(nome))
                return e.getValue();
        }
        return null;
    }

    // ---- Sellers and their hours ----

    /** The lines of a data file, trimmed, without blank lines and # comments. */
    static List<String> linhas(String arquivo) throws IOException {
        List<String> r = new ArrayList<>();
        for (String linha : Files.readAllLines(dados.resolve(arquivo), StandardCharsets.UTF_8)) {
            linha = linha.trim();
            if (!linha.isEmpty() && !linha.startsWith("#"))
                r.add(linha);
        }
        return r;
    }

    /** What a data file of lines "key rest" holds for the key ("" when only the key is there), or null. */
    static String registro(String arquivo, String chave) throws IOException {
        for (String linha : linhas(arquivo)) {
            String[] partes = linha.split("\\s+", 2);
            if (partes[0].equals(chave))
                return partes.length > 1 ? partes[1].trim() : "";
        }
        return null;
    }

    /** The seller's allowed hours from vendedores.txt ("code HH:mm-HH:mm,..."), or null if unknown. */
    static String horarios(String vendedor) throws IOException {
        return registro("vendedores.txt", vendedor);
    }

    /** Whether minute m of the day falls in one of the ranges "HH:mm-HH:mm,..." (24:00 is the day's end). */
    static boolean dentro(String faixas, int m) {
        for (String faixa : faixas.split(",")) {
            String[] ab = faixa.trim().split("-");
            if (ab.length == 2 && minutos(ab[0]) <= m && m < minutos(ab[1]))
                return true;
        }
        return false;
    }

    private static int minutos(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Body vendedor=<code>: "true" when the seller may connect now, else the reason. */
    static Resposta validarHorario(String metodo, String caminho, String corpo) throws IOException {
        Object vendedor = lerFormulario(corpo).get("vendedor");
        String faixas = vendedor == null ? null : horarios(vendedor.toString());
        if (faixas == null)
            return Resposta.texto(200, "Vendedor não cadastrado.");
        LocalTime agora = LocalTime.now(relogio);
        if (dentro(faixas, agora.getHour() * 60 + agora.getMinute()))
            return Resposta.texto(200, "true");
        return Resposta.texto(200, faixas.isEmpty() ? "Fora do horário permitido." : "Fora do horário permitido (" + faixas + ").");
    }

    // ---- Uploads ----

    /**
     * The seller's upload (vendedor, senha, versao, quantidadepedidos, dados, visitas, pesquisas)
     * or the approver's (aprovacao=true, dados = the decisions). Answers OK, or 403 for an unknown
     * seller.
     */
    @SuppressWarnings("unchecked")
    static Resposta exportarDados(String metodo, String caminho, String corpo) throws IOException {
        Map<String, Object> campos = lerFormulario(corpo);
        Object vendedor = campos.get("vendedor");
        if (vendedor == null || horarios(vendedor.toString()) == null)
            return Resposta.texto(403, "Vendedor não cadastrado.");
        envios.add(campos);
        List<Map<String, Object>> lista = campos.get("dados") instanceof List ? (List<Map<String, Object>>) campos.get("dados") : List.of();
        if ("true".equals(campos.get("aprovacao")))
            aprovacoes.addAll(lista);
        else
            pedidos.addAll(lista);
        if (campos.get("visitas") instanceof List)
            visitas.addAll((List<Map<String, Object>>) campos.get("visitas"));
        if (campos.get("pesquisas") instanceof List)
            pesquisas.addAll((List<Map<String, Object>>) campos.get("pesquisas"));
        return Resposta.texto(200, "OK");
    }

    /**
     * Reads a body as the app builds it: fields name=value joined with &, not URL-encoded, where a
     * value that starts with [ or { is JSON (and may hold &), and <perc> stands for %.
     */
    public static Map<String, Object> lerFormulario(String corpo) {
        corpo = corpo.replace("<perc>", "%");
        Map<String, Object> campos = new LinkedHashMap<>();
        int i = 0;
        while (i < corpo.length()) {
            int igual = corpo.indexOf('=', i);
            if (igual < 0)
                break;
            String nome = corpo.substring(i, igual);
            int fim = igual + 1;
            Object valor;
            if (fim < corpo.length() && (corpo.charAt(fim) == '[' || corpo.charAt(fim) == '{')) {
                Json j = new Json(corpo, fim);
                valor = j.valor();
                fim = j.pos;
            } else {
                fim = corpo.indexOf('&', fim);
                if (fim < 0)
                    fim = corpo.length();
                valor = corpo.substring(igual + 1, fim);
            }
            campos.put(nome, valor);
            i = fim < corpo.length() && corpo.charAt(fim) == '&' ? fim + 1 : fim;
        }
        return campos;
    }

    /** A small JSON reader: objects become LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
    static class Json {
        final String s;
        int pos;

        Json(String s, int pos) {
            this.s = s;
            this.pos = pos;
        }

        Object valor() {
            espacos();
            char c = s.charAt(pos);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                pos++;
                espacos();
                if (s.charAt(pos) == '}') {
                    pos++;
                    return m;
                }
                while (true) {
                    espacos();
                    String k = texto();
                    espacos();
                    esperar(':');
                    m.put(k, valor());
                    espacos();
                    if (s.charAt(pos++) == '}')
                        return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                pos++;
                espacos();
                if (s.charAt(pos) == ']') {
                    pos++;
                    return l;
                }
                while (true) {
                    l.add(valor());
                    espacos();
                    if (s.charAt(pos++) == ']')
                        return l;
                }
            }
            if (c == '"')
                return texto();
            for (String palavra : new String[] {"true", "false", "null"}) {
                if (s.startsWith(palavra, pos)) {
                    pos += palavra.length();
                    return palavra.equals("null") ? null : Boolean.valueOf(palavra);
                }
            }
            int inicio = pos;
            while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0)
                pos++;
            String n = s.substring(inicio, pos);
            if (n.isEmpty())
                throw new IllegalArgumentException("JSON inválido na posição " + inicio);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String texto() {
            esperar('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(pos++);
                if (c == '"')
                    return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(pos++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: b.append(c);
                }
            }
        }

        private void esperar(char c) {
            if (s.charAt(pos) != c)
                throw new IllegalArgumentException("JSON inválido: esperado " + c + " na posição " + pos);
            pos++;
        }

        private void espacos() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
                pos++;
        }
    }

    // ---- Stock ----

    /**
     * The stock of every product in estoque.txt ("produto estoque nome"), as a JSON array of
     * objects {"produto", "nome", "estoque"} in that key order (the app reads the values by
     * position). The app sends an empty body.
     */
    static Resposta consultarEstoque(String metodo, String caminho, String corpo) throws IOException {
        StringBuilder b = new StringBuilder("[");
        for (String linha : linhas("estoque.txt")) {
            String[] p = linha.split("\\s+", 3);
            if (b.length() > 1)
                b.append(',');
            b.append("{\"produto\":\"").append(p[0]).append("\",\"nome\":\"")
                    .append(p.length > 2 ? p[2].replace("\\", "\\\\").replace("\"", "\\\"") : "")
                    .append("\",\"estoque\":").append(Double.parseDouble(p[1])).append('}');
        }
        return json(b.append(']').toString());
    }

    // ---- Photos ----

    /** GET of a photo: the file named by the path's last segment in dados/fotos/. */
    static Resposta foto(String caminho) throws IOException {
        String nome = caminho.substring(caminho.lastIndexOf('/') + 1);
        Path f = dados.resolve("fotos").resolve(nome).normalize();
        if (nome.isEmpty() || !f.startsWith(dados.resolve("fotos")) || !Files.isRegularFile(f))
            return Resposta.texto(404, "Não encontrado: " + caminho);
        String tipo = nome.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        return new Resposta(200, tipo, Files.readAllBytes(f));
    }

    // ---- Public lookups: CNPJ (receitaws) and CEP (viacep) ----

    static Resposta json(String json) {
        return new Resposta(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** GET /v1/cnpj/<digits>: the company from cnpj.txt; an unknown number gives status ERROR with an erro flag. */
    static Resposta cnpj(String metodo, String caminho, String corpo) throws IOException {
        String json = registro("cnpj.txt", caminho.substring("/v1/cnpj/".length()));
        return json(json != null ? json : "{\"status\":\"ERROR\",\"message\":\"CNPJ inválido\",\"erro\":true}");
    }

    /** GET /ws/<cep>/json: the address from cep.txt; an unknown CEP gives {"erro":true}, one not of 8 digits a 400. */
    static Resposta cep(String metodo, String caminho, String corpo) throws IOException {
        String[] partes = caminho.split("/");
        // Only the CEP segment is read and the format segment after it is ignored, so the answer
        // is always JSON, while ViaCEP also answers other formats such as xml.
        String cep = partes.length > 2 ? partes[2] : "";
        if (!cep.matches("\\d{8}"))
            return Resposta.texto(400, "Http 400");
        String json = registro("cep.txt", cep);
        return json(json != null ? json : "{\"erro\":true}");
    }
}

// Stand-in for the company's CorpSync web service (WCF SOAP, contract ISyncService), which can't
// be had here. It answers the ten operations that SyncService calls, on 127.0.0.1, computing each
// reply from a data file (directory.xml beside this file), and serves the contacts' photos.
// Start: java stubs/webservice/CorpSyncServer.java [port, 0 picks a free one] [data file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

public class CorpSyncServer {
    static final String NS = "http://tempuri.org/";
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    final Element directory;
    final File photos;

    CorpSyncServer(File data) throws Exception {
        directory = parse(data).getDocumentElement();
        photos = new File(data.getParentFile(), "photos");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/webservice/directory.xml");
        CorpSyncServer service = new CorpSyncServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/CorpSyncWebService/SyncService.svc", service::soap);
        server.createContext("/CorpSyncWebService/photos/", service::photo);
        server.start();
        System.out.println("CorpSync web-service stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    static org.w3c.dom.Document parse(Object source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return source instanceof File ? factory.newDocumentBuilder().parse((File) source)
                : factory.newDocumentBuilder().parse((java.io.InputStream) source);
    }

    void photo(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/CorpSyncWebService/photos/".length());
        File file = new File(photos, name);
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    void soap(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            Element body = first(parse(exchange.getRequestBody()).getDocumentElement(), "Body");
            Element request = first(body, null);
            String op = request.getLocalName();
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (!("\"" + NS + "ISyncService/" + op + "\"").equals(action))
                throw new IllegalArgumentException("SOAPAction " + action + " does not match " + op);
            reply = "<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>"
                    + answer(op, text(request, "passCode"), text(request, "tokenID"), text(request, "filterCode"))
                    + "</" + op + "Result></" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<s:Fault><faultcode>s:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></s:Fault>";
        }
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>"
                + reply + "</s:Body></s:Envelope>";
        send(exchange, status, "text/xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
    }

    /** The inside of the operation's Result element. */
    String answer(String op, String passCode, String tokenID, String filterCode) {
        if (op.equals("GetAppSettings"))
            return element("AppVersion", directory.getAttribute("appVersion"));
        Element user = null;
        for (Element u : all("user"))
            if (u.getAttribute("token").equalsIgnoreCase(tokenID) && u.getAttribute("passCode").equals(passCode))
                user = u;
        if (op.equals("IsUserAuthorized"))
            return element("IsAuthroized", String.valueOf(user != null));
        if (user == null)
            throw new IllegalArgumentException("The user is not authorized");
        StringBuilder out = new StringBuilder();
        switch (op) {
        case "CanExportContacts":
            return element("CanExport", user.getAttribute("canExport"));
        case "IsBulkEmailAllowed":
        case "IsBulkSmsAllowed":
            String right = user.getAttribute(op.equals("IsBulkEmailAllowed") ? "bulkEmail" : "bulkSms");
            return element("IsEnabled", right) + element("IsEnabledSpecified", "true");
        case "GetContactList":
            for (Element contact : all("contact")) {
                out.append("<AppContact>");
                NamedNodeMap fields = contact.getAttributes();
                for (int i = 0; i < fields.getLength(); i++)
                    out.append(element(fields.item(i).getNodeName(), fields.item(i).getNodeValue()));
                out.append("</AppContact>");
            }
            return out.toString();
        case "GetHeadingLabels":
            for (Element label : all("label"))
                out.append("<HeadingLabels>").append(element("Code", label.getAttribute("code")))
                        .append(element("Name", label.getAttribute("name"))).append("</HeadingLabels>");
            return out.toString();
        case "GetMainFilterSettings":
            for (Element filter : all("filter"))
                out.append("<FilterSettings>").append(element("Name", filter.getAttribute("name")))
                        .append(element("FilterKey", filter.getAttribute("key")))
                        .append(element("Code", filter.getAttribute("code")))
                        .append(element("Order", filter.getAttribute("order")))
                        .append(element("IsVisible", filter.getAttribute("visible"))).append("</FilterSettings>");
            return out.toString();
        case "GetFilterItems":
            TreeSet<String> values = new TreeSet<String>();
            for (Element filter : all("filter"))
                if (filter.getAttribute("code").equals(filterCode))
                    for (Element contact : all("contact"))
                        if (!contact.getAttribute(filter.getAttribute("key")).isEmpty())
                            values.add(contact.getAttribute(filter.getAttribute("key")));
            for (String value : values)
                out.append("<FilterItems>").append(element("Name", value)).append("</FilterItems>");
            return out.toString();
        case "GetSyncSettings":
            Element schedule = all("schedule").get(0);
            return element("Interval", schedule.getAttribute("interval"))
                    + element("DayOfWeek", schedule.getAttribute("dayOfWeek"))
                    + element("DayOfMonth", schedule.getAttribute("dayOfMonth"))
                    + element("TimeOfDay", schedule.getAttribute("timeOfDay"));
        default:
            throw new IllegalArgumentException("Unknown operation " + op);
        }
    }

    List<Element> all(String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = directory.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name))
                list.add((Element) n);
        return list;
    }

    /** The first child element with that local name, or the first one of all when name is null. */
    static Element first(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (name == null || name.equals(n.getLocalName())))
                return (Element) n;
        throw new IllegalArgumentException("No " + (name == null ? "operation" : name) + " element");
    }

    static String text(Element request, String name) {
        for (Node n = request.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName()))
                return n.getTextContent();
        return "";
    }

    static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

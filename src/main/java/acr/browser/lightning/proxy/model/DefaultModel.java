/*
 * Holds one record from the API as read through ApiInterface.getDefault, where Gson fills the
 * private fields by matching JSON keys to field names, so renaming a field changes which key it
 * reads. The class is a plain bean: each field has a getter and a setter, and nothing is checked
 * or derived. Absent keys leave the defaults, which are null for the strings and the links object,
 * 0 for port and false for each allows flag. The nested LinksBean holds the two link strings found
 * under the _links key.
 */
package acr.browser.lightning.proxy.model;

public class DefaultModel {

    /**
     * The leading underscore lets Gson match a JSON key with the same spelling; stays null when
     * the response has no such object.
     */
    private LinksBean _links;
    private String ip;
    /**
     * Primitive int, so a missing or null port reads as 0, and callers cannot tell an absent port
     * from a zero one.
     */
    private int port;
    private String protocol;
    private String anonymity;
    /**
     * Kept as raw text; nothing here parses it as a date.
     */
    private String lastTested;
    /**
     * The six allows flags are primitive booleans, so a missing key reads as false, the same as an
     * explicit false.
     */
    private boolean allowsRefererHeader;
    private boolean allowsUserAgentHeader;
    private boolean allowsCustomHeaders;
    private boolean allowsCookies;
    private boolean allowsPost;
    private boolean allowsHttps;
    private String country;
    /**
     * These four measurements are stored as strings exactly as received, so any numeric comparison
     * or sorting needs the caller to parse them first.
     */
    private String connectTime;
    private String downloadSpeed;
    private String secondsToFirstByte;
    private String uptime;

    public LinksBean get_links() {
        return _links;
    }

    public void set_links(LinksBean _links) {
        this._links = _links;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(String anonymity) {
        this.anonymity = anonymity;
    }

    public String getLastTested() {
        return lastTested;
    }

    public void setLastTested(String lastTested) {
        this.lastTested = lastTested;
    }

    public boolean isAllowsRefererHeader() {
        return allowsRefererHeader;
    }

    public void setAllowsRefererHeader(boolean allowsRefererHeader) {
        this.allowsRefererHeader = allowsRefererHeader;
    }

    public boolean isAllowsUserAgentHeader() {
        return allowsUserAgentHeader;
    }

    public void setAllowsUserAgentHeader(boolean allowsUserAgentHeader) {
        this.allowsUserAgentHeader = allowsUserAgentHeader;
    }

    public boolean isAllowsCustomHeaders() {
        return allowsCustomHeaders;
    }

    public void setAllowsCustomHeaders(boolean allowsCustomHeaders) {
        this.allowsCustomHeaders = allowsCustomHeaders;
    }

    public boolean isAllowsCookies() {
        return allowsCookies;
    }

    public void setAllowsCookies(boolean allowsCookies) {
        this.allowsCookies = allowsCookies;
    }

    public boolean isAllowsPost() {
        return allowsPost;
    }

    public void setAllowsPost(boolean allowsPost) {
        this.allowsPost = allowsPost;
    }

    public boolean isAllowsHttps() {
        return allowsHttps;
    }

    public void setAllowsHttps(boolean allowsHttps) {
        this.allowsHttps = allowsHttps;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getSecondsToFirstByte() {
        return secondsToFirstByte;
    }

    public void setSecondsToFirstByte(String secondsToFirstByte) {
        this.secondsToFirstByte = secondsToFirstByte;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    /**
     * Static nested, so Gson can build it without an enclosing DefaultModel; its two fields mirror
     * the keys inside _links.
     */
    public static class LinksBean {

        private String _parent;
        private String _self;

        public String get_self() {
            return _self;
        }

        public void set_self(String _self) {
            this._self = _self;
        }

        public String get_parent() {
            return _parent;
        }

        public void set_parent(String _parent) {
            this._parent = _parent;
        }
    }
}

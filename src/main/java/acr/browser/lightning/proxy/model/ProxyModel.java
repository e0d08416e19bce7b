package acr.browser.lightning.proxy.model;

import java.io.Serializable;

/**
 * Plain holder that Gson fills from each entry of the getProxies response. Serializable, so that
 * it travels in the "server" extra of an Intent.
 */
public class ProxyModel implements Serializable {

    private String ip;
    private int port;
    /**
     * A region code such as "DE".
     */
    private String country;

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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

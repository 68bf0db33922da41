/*
 * Plain mutable bean with no checks. Both fields start null, and the setters accept any value,
 * including a name that does not match its key.
 */
package tai.mengzhu.circle.oss;

/**
 * An object listed by OssManager.listObjects: its name (the key's last part) and its key.
 */
public class FileItem {

    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

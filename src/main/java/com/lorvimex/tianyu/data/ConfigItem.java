package com.lorvimex.tianyu.data;

/**
 * 配置项数据
 *
 */
public class ConfigItem extends BaseRecord {

    int typeId;
    int sortOrder;
    int status;
    String name;
    int version;
    private String iconUrl;
    private String summary;
    private String author;
    String url;

    public ConfigItem() {
        super();
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * 获取typeId标识
     */
    public int getTypeId() {
        return typeId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getStatus() {
        return status;
    }


    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

}

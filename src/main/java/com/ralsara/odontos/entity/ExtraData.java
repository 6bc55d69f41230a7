/*
 * Plain holder for an id, an image link, a web link and a sub-message type, with no Realm or Gson
 * annotations. All four are boxed, so each stays null until set, and any Gson mapping must use the
 * capitalised field names as keys.
 */
package com.ralsara.odontos.entity;

public class ExtraData {
    private Integer Id;
    private String ImageUrl;
    private String WebUrl;
    private Integer SubMessageType;

    public Integer  getId()  { return Id; }
    public void setId(Integer value) { this.Id = value; }

    public String getImageUrl() { return ImageUrl; }
    public void setImageUrl(String value) { this.ImageUrl = value; }

    public String getWebUrl() { return WebUrl; }
    public void setWebUrl(String value) { this.WebUrl = value; }

    public Integer getSubMessageType() { return SubMessageType; }
    public void setSubMessageType(Integer value) { this.SubMessageType = value; }
}

/*
 * Holds one photo record as plain strings: its id, image name, review status, two captured images
 * as Base64 text, and the location, project and construction codes it belongs to. The adapter
 * reads the status and images to draw a row, and on update copies the remaining fields into shared
 * preferences. The constructor sets every field through its setter, and each can be changed later.
 */
package in.nic.surojit.pmayurban;

public class PhotoListStatusBeanFile {
    private String recordid;
    private String imagename;
    private String imagestatus;
    /**
     * Base64 text of the first photo; the adapter decodes it with Base64.DEFAULT before building a
     * bitmap.
     */
    private String captureimage1;

    private String componenttype;
    private String statecode;
    private String districtcode;
    private String citycode;
    private String finacialyear;
    private String quarter;
    private String anexureid;
    private String locationcode;
    private String constructiontype;
    private String constructionstatus;

    private String towerno;
    /**
     * Declared last but passed fifth to the constructor, right after captureimage1.
     */
    private String captureimage2;

    /**
     * Arguments are positional and all strings, so swapping two is not caught at compile time. The
     * order is recordid, imagename, imagestatus, captureimage1, captureimage2, then componenttype
     * through towerno as the fields are declared.
     */
    public PhotoListStatusBeanFile(String recordid,String imagename,String imagestatus, String captureimage1,String captureimage2,String componenttype,String statecode,String districtcode,String citycode,String finacialyear,String quarter,String anexureid,String locationcode,String constructiontype, String constructionstatus,String towerno ){
        setRecordid(recordid);
        setImagename(imagename);
        // The adapter compares this case-insensitively against "Pending", "Approved" and "Reject"
        // by calling a method on it, so it must not be null.
        setImagestatus(imagestatus);
        setCaptureimage1(captureimage1);
        setCaptureimage2(captureimage2);
        // The adapter stores this value under the "MissionCode" preference key.
        setComponenttype(componenttype);
        setStatecode(statecode);
        setDistrictcode(districtcode);
        setCitycode(citycode);
        setFinacialyear(finacialyear);
        setQuarter(quarter);
        setAnexureid(anexureid);
        setLocationcode(locationcode);
        setConstructiontype(constructiontype);
        setConstructionstatus(constructionstatus);
        setTowerno(towerno);
    }

    /**
     * The adapter calls toString() on every getter's result: the image getters when a row is
     * drawn, the rest when the update button is pressed, so a null field throws at that point.
     */
    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getImagestatus() {
        return imagestatus;
    }

    public void setImagestatus(String imagestatus) {
        this.imagestatus = imagestatus;
    }

    public String getCaptureimage1() {
        return captureimage1;
    }

    public void setCaptureimage1(String captureimage1) {
        this.captureimage1 = captureimage1;
    }

    public String getComponenttype() {
        return componenttype;
    }

    public void setComponenttype(String componenttype) {
        this.componenttype = componenttype;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getDistrictcode() {
        return districtcode;
    }

    public void setDistrictcode(String districtcode) {
        this.districtcode = districtcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getFinacialyear() {
        return finacialyear;
    }

    public void setFinacialyear(String finacialyear) {
        this.finacialyear = finacialyear;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getAnexureid() {
        return anexureid;
    }

    public void setAnexureid(String anexureid) {
        this.anexureid = anexureid;
    }

    public String getLocationcode() {
        return locationcode;
    }

    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    public String getConstructiontype() {
        return constructiontype;
    }

    public void setConstructiontype(String constructiontype) {
        this.constructiontype = constructiontype;
    }

    public String getConstructionstatus() {
        return constructionstatus;
    }

    public void setConstructionstatus(String constructionstatus) {
        this.constructionstatus = constructionstatus;
    }

    public String getTowerno() {
        return towerno;
    }

    public void setTowerno(String towerno) {
        this.towerno = towerno;
    }

    public String getCaptureimage2() {
        return captureimage2;
    }

    public void setCaptureimage2(String captureimage2) {
        this.captureimage2 = captureimage2;
    }
}

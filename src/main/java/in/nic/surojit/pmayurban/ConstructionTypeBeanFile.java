package in.nic.surojit.pmayurban;

/**
 * Holds a construction type ID and its type name as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class ConstructionTypeBeanFile {
    private String ahp_issr_id;
    private String constructiontype;

    public ConstructionTypeBeanFile(String ahp_issr_id, String constructiontype){
        setAhp_issr_id(ahp_issr_id);
        setConstructiontype(constructiontype);
    }
    public String getAhp_issr_id() {
        return ahp_issr_id;
    }
    public void setAhp_issr_id(String ahp_issr_id) {
        this.ahp_issr_id = ahp_issr_id;
    }
    public String getConstructiontype() {
        return constructiontype;
    }
    public void setConstructiontype(String constructiontype) {
        this.constructiontype = constructiontype;
    }
    @Override
    public String toString(){
        return getConstructiontype();
    }
}

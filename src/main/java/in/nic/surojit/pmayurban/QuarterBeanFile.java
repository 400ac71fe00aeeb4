package in.nic.surojit.pmayurban;

/**
 * Holds a quarter ID and its quarter text as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class QuarterBeanFile {
    private String quarterid;
    private String quarter;

    public QuarterBeanFile(String quarterid, String quarter){
        setQuarterid(quarterid);
        setQuarter(quarter);
    }
    public String getQuarterid() {
        return quarterid;
    }
    public void setQuarterid(String quarterid) {
        this.quarterid = quarterid;
    }
    public String getQuarter() {
        return quarter;
    }
    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
    @Override
    public String toString(){
        return getQuarter();
    }
}

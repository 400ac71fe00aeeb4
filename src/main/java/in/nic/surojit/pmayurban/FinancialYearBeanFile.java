package in.nic.surojit.pmayurban;

/**
 * Holds a financial year ID and its year text as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class FinancialYearBeanFile {
    private String financialid;
    private String financialyear;

    public FinancialYearBeanFile(String financialid, String financialyear){
        setFinancialid(financialid);
        setFinancialyear(financialyear);
    }
    public String getFinancialid() {
        return financialid;
    }
    public void setFinancialid(String financialid) {
        this.financialid = financialid;
    }
    public String getFinancialyear() {
        return financialyear;
    }
    public void setFinancialyear(String financialyear) {
        this.financialyear = financialyear;
    }
    @Override
    public String toString(){
        return getFinancialyear();
    }
}

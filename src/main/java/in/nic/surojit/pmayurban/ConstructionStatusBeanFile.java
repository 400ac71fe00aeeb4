package in.nic.surojit.pmayurban;

/**
 * Holds a construction stage code and its stage name as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class ConstructionStatusBeanFile {
    private String completion_code;
    private String constructionstatus;

    public ConstructionStatusBeanFile(String completion_code, String constructionstatus){
        setCompletion_code(completion_code);
        setConstructionstatus(constructionstatus);
    }
    public String getCompletion_code() {
        return completion_code;
    }
    public void setCompletion_code(String completion_code) {
        this.completion_code = completion_code;
    }
    public String getConstructionstatus() {
        return constructionstatus;
    }
    public void setConstructionstatus(String constructionstatus) {
        this.constructionstatus = constructionstatus;
    }
    @Override
    public String toString(){
        return getConstructionstatus();
    }
}

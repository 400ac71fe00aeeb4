package in.nic.surojit.pmayurban;

/**
 * Holds a location code and its location name as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class LocationAnnextureBeanFile {
    private String locationcode;
    private String locationname;

    public LocationAnnextureBeanFile(String locationcode, String locationname){
        setLocationcode(locationcode);
        setLocationname(locationname);
    }
    public String getLocationcode() {
        return locationcode;
    }
    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }
    public String getLocationname() {
        return locationname;
    }
    public void setLocationname(String locationname) {
        this.locationname = locationname;
    }
    @Override
    public String toString(){
        return getLocationname();
    }
}

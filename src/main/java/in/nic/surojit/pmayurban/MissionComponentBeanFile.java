/*
 * Pairs a mission's display name with its code; toString returns only the name, so a default
 * ArrayAdapter row showing this object displays the name while getMissioncode still gives the
 * code.
 */
package in.nic.surojit.pmayurban;

public class MissionComponentBeanFile {
    private String missionname;
    private String missioncode;

    public MissionComponentBeanFile(String missionname, String missioncode){
        setMissionname(missionname);
        setMissioncode(missioncode);
    }
    public String getMissionname() {
        return missionname;
    }
    public void setMissionname(String missionname) {
        this.missionname = missionname;
    }
    @Override
    public String toString(){
        return getMissionname();
    }
    public String getMissioncode() {
        return missioncode;
    }

    public void setMissioncode(String missioncode) {
        this.missioncode = missioncode;
    }
}

package in.nic.surojit.pmayurban;

/**
 * Holds a project annexure ID and its project name as a pair. toString gives the text that a spinner's
 * drop-down shows.
 */
public class ProjectAnnextureBeanFile {
    private String annexureid;
    private String projectname;

    public ProjectAnnextureBeanFile(String annexureid, String projectname){
        setAnnexureid(annexureid);
        setProjectname(projectname);
    }
    public String getAnnexureid() {
        return annexureid;
    }
    public void setAnnexureid(String annexureid) {
        this.annexureid = annexureid;
    }
    public String getProjectname() {
        return projectname;
    }
    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }
    @Override
    public String toString(){
        return getProjectname();
    }
}

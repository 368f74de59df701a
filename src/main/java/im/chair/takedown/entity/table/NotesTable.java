package im.chair.takedown.entity.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A note, stored in the "notes" table. Its status names the list it lives in: "normal", "star"
 * or "delete" (the trash).
 */
@DatabaseTable(tableName = "notes")
public class NotesTable implements Serializable {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String content;
    /**
     * A note created without a list status, as one saved from another app, is a normal note.
     */
    @DatabaseField(defaultValue = "normal")
    private String status;

    /**
     * ORMLite builds rows through this constructor.
     */
    NotesTable() {
    }

    public NotesTable(String content, String status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the first line of the content
     */
    public String getSubject() {
        int end = content.indexOf('\n');
        return end < 0 ? content : content.substring(0, end);
    }

    /**
     * @return the content after its first line
     */
    public String getDescription() {
        int end = content.indexOf('\n');
        return end < 0 ? "" : content.substring(end + 1);
    }
}

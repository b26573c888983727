package com.telmero.feng.dataStructures;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One paper group (a paper of a year) of the past-paper groups answer, camelCase keys like its
 * container; the PascalCase spellings are accepted too. The offline path fills it from a
 * DBPastPaperDM row through the setters instead (imageName = image_url, imagePath = image_path).
 *
 * Strings stay null when unset, ints read 0. getPastPaperImagesUrl never returns null and always
 * returns an ArrayList, because the caller casts it to one for an Intent extra.
 */
public class GroupsDM {

    @SerializedName(value = "pastPaperId", alternate = {"PastPaperId", "PastPaperID"})
    private int pastPaperId;

    @SerializedName(value = "pastPaperType", alternate = {"PastPaperType"})
    private int pastPaperType;

    @SerializedName(value = "questionType", alternate = {"QuestionType"})
    private int questionType;

    @SerializedName(value = "typeName", alternate = {"TypeName"})
    private String typeName;

    @SerializedName(value = "imageName", alternate = {"ImageName"})
    private String imageName;

    /**
     * Local file path of a downloaded paper; only the offline path sets it.
     */
    @SerializedName(value = "imagePath", alternate = {"ImagePath"})
    private String imagePath;

    @SerializedName(value = "pdf", alternate = {"PDF", "Pdf"})
    private String pdf;

    @SerializedName(value = "pastPaperImagesUrl", alternate = {"PastPaperImagesUrl"})
    private List<String> pastPaperImagesUrl;

    public GroupsDM() {
    }

    public int getPastPaperId() {
        return pastPaperId;
    }

    public void setPastPaperId(int pastPaperId) {
        this.pastPaperId = pastPaperId;
    }

    public int getPastPaperType() {
        return pastPaperType;
    }

    public void setPastPaperType(int pastPaperType) {
        this.pastPaperType = pastPaperType;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPDF() {
        return pdf;
    }

    public void setPDF(String pdf) {
        this.pdf = pdf;
    }

    public List<String> getPastPaperImagesUrl() {
        if (pastPaperImagesUrl == null) {
            pastPaperImagesUrl = new ArrayList<>();
        } else if (!(pastPaperImagesUrl instanceof ArrayList)) {
            pastPaperImagesUrl = new ArrayList<>(pastPaperImagesUrl);
        }
        return pastPaperImagesUrl;
    }

    public void setPastPaperImagesUrl(List<String> pastPaperImagesUrl) {
        this.pastPaperImagesUrl = pastPaperImagesUrl;
    }
}

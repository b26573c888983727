package com.telmero.feng.dataStructures;

import java.util.List;

/**
 * One paper (a group of a year) of the past-paper groups answer. The offline path fills it from a
 * DBPastPaperDM row through the setters instead (ImageName = image_url, ImagePath = image_path).
 */
public class GroupsDM {
    private int PastPaperId, PastPaperType, QuestionType;
    private String TypeName, ImageName, ImagePath, PDF;
    private List<String> PastPaperImagesUrl;

    public int getPastPaperId() {
        return PastPaperId;
    }

    public void setPastPaperId(int pastPaperId) {
        PastPaperId = pastPaperId;
    }

    public int getPastPaperType() {
        return PastPaperType;
    }

    public void setPastPaperType(int pastPaperType) {
        PastPaperType = pastPaperType;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    /** Local files of a downloaded paper's pages, joined by File.pathSeparator; the offline path sets them. */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getPDF() {
        return PDF;
    }

    public List<String> getPastPaperImagesUrl() {
        return PastPaperImagesUrl;
    }
}

package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A questionnaire offered to the user.
 */
public class QuestionnaireData implements Serializable {

    private int questionnaireId;

    public int getQuestionnaireId() {
        return questionnaireId;
    }
}

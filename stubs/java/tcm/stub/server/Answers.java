/*
 * Part of the stand-in for the app's backend server (see StubServer): what the wen questionnaire
 * page posts when the user finishes one questionnaire ("POST diagnosis/questionUserAnswers", its
 * answers with the questionnaire's cateId), kept as an answer record of the user. Its list, get and
 * change are answered by Diagnoses.
 */
package tcm.stub.server;

import org.json.JSONException;

import java.io.IOException;

final class Answers implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        if (!call.route.equals("POST diagnosis/questionUserAnswers")) {
            return false;
        }
        // Answers belong to one questionnaire: without its cateId the post is refused (400).
        call.body.getInt("cateId");
        call.ok(server.answers.add(call.user, call.body));
        return true;
    }
}

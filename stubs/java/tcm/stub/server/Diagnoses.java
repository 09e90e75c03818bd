/*
 * Part of the stand-in for the app's backend server (see StubServer): the list, get and change of
 * every kind of diagnosis record ("GET diagnosis/<kind>/my", "GET|PATCH diagnosis/<kind>/{id}").
 * Each kind's area answers its own creation routes before this one.
 */
package tcm.stub.server;

import org.json.JSONException;

import java.io.IOException;

final class Diagnoses implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        return server.evaluators.answer(call, "diagnosis/evaluators")
                || server.sounds.answer(call, "diagnosis/sounds")
                || server.answers.answer(call, "diagnosis/questionUserAnswers")
                || server.pulses.answer(call, "diagnosis/pulses")
                || server.fourDiagnoses.answer(call, "diagnosis/fourDiagnoses")
                || server.riskAnswers.answer(call, "diagnosis/riskUserAnswers")
                || server.followups.answer(call, "diagnosis/followups");
    }
}

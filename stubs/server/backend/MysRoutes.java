/*
 * Stand-in backend: the 我的 (mys) calls. The complaint call is not in the app's source (only the screen's
 * ViewBinding was committed): the rewritten ComplaintReportingActivity posts a form to
 * POST api/v2/customer/submitComplaint with TokenID, reasons (the checked reasons, ","-joined), time, pictures
 * (uploaded file URLs, ","-joined), content and phone, and reads status 1 as success. Each complaint is kept as sent.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import static backend.Json.fail;
import static backend.Json.ok;

public final class MysRoutes implements StandInServer.Routes {

    /** One complaint, with its fields as the app sent them. */
    public static final class Complaint {
        public long userId;
        public String reasons;
        public String time;
        public String pictures;
        public String content;
        public String phone;
        public long createdAt = System.currentTimeMillis();
    }

    /** In the order they were made. */
    public final List<Complaint> complaints = new ArrayList<>();

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.route("/api/v2/customer/submitComplaint", req -> {
            State.User u = req.user(state);
            if (req.str("reasons").trim().isEmpty()) {
                return fail("请选择投诉原因");
            }
            if (req.str("content").trim().isEmpty()) {
                return fail("请填写问题描述");
            }
            Complaint c = new Complaint();
            c.userId = u.id;
            c.reasons = req.str("reasons");
            c.time = req.str("time");
            c.pictures = req.str("pictures");
            c.content = req.str("content");
            c.phone = req.str("phone");
            complaints.add(c);
            return ok("提交成功");
        });
    }
}

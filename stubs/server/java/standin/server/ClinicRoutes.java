// Stand-in for the app's backend: vaccination clinics and appointments. Each clinic in the data
// file has daily time slots with a capacity; a slot's free count is its capacity minus the
// bookings made for that date. Appointment status: 1 booked, 2 done (checked in with the QR code),
// 3 cancelled, 4 expired (a booking whose slot has ended).
package standin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.pageList;
import static standin.server.Store.id;
import static standin.server.Store.mapsIn;
import static standin.server.Store.n;
import static standin.server.Store.obj;
import static standin.server.Store.s;

final class ClinicRoutes {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private ClinicRoutes() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.pub("/clinic/getList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.list("clinics")) {
                out.add(clinicView(c));
            }
            return ok(pageList(out, r.i("page", 1), r.i("count", 10)));
        });
        srv.pub("/clinic/getDetail", r -> ok(clinicView(clinic(st, r.s("id").isEmpty() ? r.s("clinic_id") : r.s("id")))));
        srv.pub("/clinic/dateList", r -> {
            clinic(st, r.s("clinic_id").isEmpty() ? r.s("id") : r.s("clinic_id"));
            List<Object> out = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++) {
                String date = Store.format(day.getTimeInMillis()).substring(0, 10);
                out.add(obj("date", date, "day", weekday(date)));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return ok(out);
        });
        srv.pub("/clinic/appointmentList", r -> {
            Map<String, Object> c = clinic(st, r.s("clinic_id"));
            String date = date(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> slot : mapsIn(c, "slots")) {
                out.add(obj("id", slot.get("id"), "start_time", s(slot, "start_time"), "end_time", s(slot, "end_time"),
                        "count", free(st, c, slot, date)));
            }
            return ok(out);
        });
        srv.auth("/clinic/makeAppointment", r -> {
            Map<String, Object> c = clinic(st, r.s("clinic_id"));
            String date = date(r);
            Map<String, Object> slot = null;
            for (Map<String, Object> x : mapsIn(c, "slots")) {
                if (id(x.get("id")).equals(r.s("id"))) {
                    slot = x;
                }
            }
            if (slot == null) {
                throw new Fail("404", "预约时段不存在");
            }
            if (r.s("child_code").isEmpty()) {
                throw new Fail("400", "请填写儿童编码");
            }
            if (ended(date, slot)) {
                throw new Fail("400", "该时段已过，请选择其他时段");
            }
            if (free(st, c, slot, date) <= 0) {
                throw new Fail("402", "该时段已约满，请选择其他时段");
            }
            for (Map<String, Object> a : st.list("appointments")) {
                if (s(a, "child_code").equals(r.s("child_code")) && s(a, "date").equals(date) && status(st, a) <= 2) {
                    throw new Fail("403", "该儿童当天已有预约");
                }
            }
            long id = st.nextId("appointments");
            st.list("appointments").add(obj("id", id, "user_id", r.user.get("id"), "clinic_id", c.get("id"),
                    "slot_id", slot.get("id"), "date", date, "child_code", r.s("child_code"),
                    "appoint_id", "YM" + date.replace("-", "") + String.format("%04d", id), "status", 1L,
                    "create_time", Store.now(), "secret", st.randomHex(8)));
            return ok("预约成功", obj("id", id));
        });
        srv.auth("/clinic/appointmentDetail", r -> {
            Map<String, Object> a = mine(st, r);
            Map<String, Object> c = st.find("clinics", a.get("clinic_id"));
            return ok(obj("id", a.get("id"), "name", s(c, "name"), "address", s(c, "address"),
                    "child_code", s(a, "child_code"), "appoint_date", s(a, "date"), "day", weekday(s(a, "date")),
                    "time", slotTime(st, a), "status", status(st, a)));
        });
        srv.auth("/clinic/appointmentStatus", r -> ok(obj("status", String.valueOf(status(st, mine(st, r))))));
        srv.auth("/clinic/appointmentHistory", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : Store.newest(st.list("appointments"), "create_time")) {
                if (id(a.get("user_id")).equals(id(r.user.get("id")))) {
                    Map<String, Object> c = st.find("clinics", a.get("clinic_id"));
                    out.add(obj("id", a.get("id"), "status", status(st, a), "appoint_id", s(a, "appoint_id"),
                            "appoint_date", s(a, "date"), "day", weekday(s(a, "date")), "time", slotTime(st, a),
                            "address", s(c, "name")));
                }
            }
            return ok(pageList(out, r.i("page", 1), r.i("count", 10)));
        });
        srv.auth("/clinic/cancelAppointment", r -> {
            Map<String, Object> a = mine(st, r);
            if (status(st, a) != 1) {
                throw new Fail("400", "该预约无法取消");
            }
            a.put("status", 3L);
            return ok("取消成功", null);
        });
        srv.auth("/clinic/QRcode", r -> {
            Map<String, Object> a = mine(st, r);
            if (status(st, a) != 1) {
                throw new Fail("400", "该预约已失效");
            }
            return ok(obj("info", r.base + "/clinic/checkIn?id=" + id(a.get("id")) + "&code=" + s(a, "secret")));
        });
        // What the clinic's scanner opens from the QR code: marks the booking done.
        srv.pub("/clinic/checkIn", r -> {
            Map<String, Object> a = st.find("appointments", r.s("id"));
            if (a == null || !s(a, "secret").equals(r.s("code")) || status(st, a) != 1) {
                throw new Fail("400", "二维码无效");
            }
            a.put("status", 2L);
            return ok("签到成功", null);
        });
    }

    private static Map<String, Object> clinicView(Map<String, Object> c) {
        return obj("id", c.get("id"), "name", s(c, "name"), "address", s(c, "address"),
                "work_time", s(c, "work_time"), "phone", s(c, "phone"));
    }

    private static Map<String, Object> clinic(Store st, String id) {
        Map<String, Object> c = st.find("clinics", id);
        if (c == null) {
            throw new Fail("404", "门诊不存在");
        }
        return c;
    }

    private static String date(Req r) {
        String date = r.s("date");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || Store.parse(date) == 0) {
            throw new Fail("400", "日期不正确");
        }
        return date;
    }

    private static String weekday(String date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store.parse(date));
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static boolean ended(String date, Map<String, Object> slot) {
        return Store.parse(date + " " + s(slot, "end_time") + ":00") < System.currentTimeMillis();
    }

    private static Map<String, Object> slotOf(Store st, Map<String, Object> a) {
        for (Map<String, Object> x : mapsIn(st.find("clinics", a.get("clinic_id")), "slots")) {
            if (id(x.get("id")).equals(id(a.get("slot_id")))) {
                return x;
            }
        }
        return obj();
    }

    private static String slotTime(Store st, Map<String, Object> a) {
        Map<String, Object> slot = slotOf(st, a);
        return s(slot, "start_time") + "-" + s(slot, "end_time");
    }

    /** Free places of a slot on a date: capacity minus the live bookings; 0 once the slot has ended. */
    private static long free(Store st, Map<String, Object> c, Map<String, Object> slot, String date) {
        if (ended(date, slot)) {
            return 0;
        }
        long taken = 0;
        for (Map<String, Object> a : st.list("appointments")) {
            if (id(a.get("clinic_id")).equals(id(c.get("id"))) && id(a.get("slot_id")).equals(id(slot.get("id")))
                    && s(a, "date").equals(date) && status(st, a) <= 2) {
                taken++;
            }
        }
        return Math.max(0, n(slot, "capacity") - taken);
    }

    private static int status(Store st, Map<String, Object> a) {
        int status = (int) n(a, "status");
        return status == 1 && ended(s(a, "date"), slotOf(st, a)) ? 4 : status;
    }

    /** The current user's appointment named by id, or a refusal. */
    private static Map<String, Object> mine(Store st, Req r) {
        Map<String, Object> a = st.find("appointments", r.s("id"));
        if (a == null || !id(a.get("user_id")).equals(id(r.user.get("id")))) {
            throw new Fail("404", "预约不存在");
        }
        return a;
    }
}

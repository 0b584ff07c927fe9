# Stand-in for the app's HTTP server, for running and testing the app locally.
# It is not the real server: it answers the requests the app makes (see notes/api.md) from the
# seed in data.json beside it and keeps what users do in memory until it stops.
"""Usage: python3 stubs/server/server.py [--port N]   (default 18080, on 127.0.0.1)"""
import argparse
import datetime
import hashlib
import json
import os
import re
import struct
import threading
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)

BASE = "http://localhost:18080"   # set from --port in main()
LOCK = threading.Lock()
USERS = {}        # user id -> user record
REVIEWS = []      # {article_id, user_id, review_by, review_text}
FEEDBACK = []     # {user_id, subject, description}
AVATARS = {}      # path -> (content type, bytes)
PNGS = {}         # image name -> png bytes
DATE_FMT = "%Y-%m-%dT%H:%M:%S.000Z"   # the 'Z' is literal: the app reads these times as local time

CATEGORIES = {c["category_name"]: c for c in DATA["categories"]}
TAGS = {t["tag_name"]: t for t in DATA["tags"]}
AREAS = {a["area_name"]: a for a in DATA["areas"]}
ARTICLES = {a["id"]: a for a in DATA["articles"]}
CONTESTS = {c["id"]: c for c in DATA["contests"]}


def set_event_dates(now):
    """Event dates are relative to the day the server starts: starts_in_days 0 is today, starting
    two hours from now (23:30 at the latest), so it is listed as happening today and not yet over."""
    today = now.replace(hour=0, minute=0, second=0, microsecond=0)
    for a in DATA["articles"]:
        if "starts_in_days" not in a:
            continue
        if a["starts_in_days"] == 0:
            start = now.replace(minute=0, second=0, microsecond=0) + datetime.timedelta(hours=2)
            if start.date() != today.date():
                start = today.replace(hour=23, minute=30)
        else:
            h, m = a.get("start_time", "19:00").split(":")
            start = today + datetime.timedelta(days=a["starts_in_days"], hours=int(h), minutes=int(m))
        end = start + datetime.timedelta(hours=a.get("duration_hours", 3))
        a["event_from"], a["event_to"] = start.strftime(DATE_FMT), end.strftime(DATE_FMT)
        a["event_time"] = start.strftime("%I:%M %p")
    for c in DATA["contests"]:
        c["endtDate"] = (today + datetime.timedelta(days=c.get("ends_in_days", 7), hours=23, minutes=59)).strftime(DATE_FMT)


def img(name):
    return "%s/images/%s.png" % (BASE, name)


def png(name):
    """A small solid-colour PNG; the colour comes from the name."""
    if name not in PNGS:
        rgb = hashlib.md5(name.encode()).digest()[:3]
        w, h = 160, 100
        raw = (b"\x00" + rgb * w) * h

        def chunk(kind, body):
            return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xffffffff)
        PNGS[name] = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
                      + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
    return PNGS[name]


def is_event(a):
    return a["category"] == "EVENTS"


def user_ref(u):
    return {"id": u["id"], "user_name": u["user_name"]}


def article_json(a, category_as_id=False):
    """The article as the app reads it. ref_category_id is an object {id, category_name}, except in
    the profile's lists, where it is the plain category id (category_as_id)."""
    cat = CATEGORIES[a["category"]]
    area = AREAS[a["area"]]
    out = {
        "id": a["id"], "title": a["title"], "approval_status": a.get("approval_status", "approved"),
        "is_first": a.get("is_first", False),
        "ref_category_id": cat["id"] if category_as_id else {"id": cat["id"], "category_name": cat["category_name"]},
        "ref_city_id": dict(DATA["city"]),
        "ref_area_id": dict(area),
        "tags": [dict(TAGS[t]) for t in a["tags"]],
        "html_content": a["html_content"], "yellowlabel": a["yellowlabel"],
        "dynamic_labels": a["dynamic_labels"],
        "article_image": img(a["image"]), "article_listing_image_url": img(a["image"] + "-list"),
        "published_date": a["published_date"], "updatedAt": a["updatedAt"],
        "is_stamped": a["is_stamped"], "stamp_tiny_desc": a["stamp_tiny_desc"],
        "event_address": a["event_address"], "event_contact_number": a["event_contact_number"],
        "event_cost": a["event_cost"],
        "article_liked_by": [user_ref(u) for u in USERS.values() if a["id"] in u["likes"]],
        "notify_users": [user_ref(u) for u in USERS.values() if a["id"] in u["notify"]],
    }
    if "tiny_label" in a:
        out["tiny_label"] = [{"tiny_label_name": a["tiny_label"]}]
    for k in ("event_from", "event_to", "event_time", "event_category_type"):
        if k in a:
            out[k] = a[k]
    return out


def approved():
    return [a for a in DATA["articles"] if a.get("approval_status", "approved") == "approved"]


def bookmark_ids(u):
    return [{"article_id": i} for i in (u["bookmarks"] if u else [])]


def profile_image(u):
    return u["avatar"] or img("avatar")


def known_user(body):
    return USERS.get(str(body.get("user_id") or ""))


# ---- endpoints: each takes the parsed body (a dict) and returns the reply object ----

def all_categories(_):
    cats = [{"id": c["id"], "category_name": c["category_name"], "categoy_image_url": img(c["image"])}
            for c in DATA["categories"]]
    return {"status": "473", "categories_info": cats} if cats else {"status": "475"}


def upcoming_events(_):
    labels = [{"id": l["id"], "home_label_name": l["home_label_name"], "label_image_url": img(l["image"]),
               "articles": [article_json(ARTICLES[i]) for i in l["articles"]]} for l in DATA["home_labels"]]
    return {"status": "200", "home_labels_info": labels} if labels else {"status": "260"}


def search_by_category(body):
    name = body.get("category_name")
    if not name:
        return {"status": "481"}
    u = known_user(body)
    arts = [[article_json(a)] for a in approved() if a["category"].lower() == name.lower()]
    return {"status": "479", "user_mapped_article_ids": bookmark_ids(u), "article_info": arts}


def all_articles(body):
    u = known_user(body)
    return {"status": "630", "articles_info": [{"user_mapped_article_ids": bookmark_ids(u),
                                                "article_info": [article_json(a) for a in approved()]}]}


def get_all_tags(_):
    tags = [dict(t) for t in DATA["tags"]]
    return {"status": "184", "article_related_tags": tags} if tags else {"status": "188"}


def search_by_tag(body):
    name, tag_id = (body.get("tag_name") or "").strip(), body.get("tag_id") or ""
    if not name and not tag_id:
        return {"status": "18889"}
    found = [a for a in approved()
             if any(TAGS[t]["id"] == tag_id or t.lower() == name.lower() for t in a["tags"])]
    if not found:
        return {"status": "1881"}
    u = known_user(body)
    return {"status": "1889", "user_mapped_article_ids": bookmark_ids(u),
            "article_info": [article_json(a) for a in found]}


def user_and_article(body):
    return known_user(body), ARTICLES.get(str(body.get("article_id") or ""))


def like(body):
    u, a = user_and_article(body)
    if not u or not a:
        return {"status": "1477"}
    u["likes"].add(a["id"])
    return {"status": "1478"}


def bookmark(body):
    u, a = user_and_article(body)
    if not u or not a or a["id"] in u["bookmarks"]:
        return {"status": "80081"}
    u["bookmarks"].append(a["id"])
    return {"status": "80085"}


def unbookmark(body):
    u, a = user_and_article(body)
    if not u or not a or a["id"] not in u["bookmarks"]:
        return {"status": "80071"}
    u["bookmarks"].remove(a["id"])
    return {"status": "80072"}


def notify(body):
    u, a = user_and_article(body)
    if not u or not a or not is_event(a):
        return {"status": "500"}
    if a["id"] not in u["notify"]:
        u["notify"].append(a["id"])
    return {"status": "200"}


def unnotify(body):
    u, a = user_and_article(body)
    if not u or not a or not is_event(a):
        return {"status": "500"}
    if a["id"] in u["notify"]:
        u["notify"].remove(a["id"])
    return {"status": "202"}


def review(body):
    # The app leaves article_id out when the page was not opened from a category list; such a
    # review is kept without an article.
    u, a = user_and_article(body)
    text = (body.get("review_text") or "").strip()
    if not u or not text or (body.get("article_id") and not a):
        return {"status": "199991"}
    REVIEWS.append({"article_id": a["id"] if a else None, "user_id": u["id"],
                    "review_by": body.get("review_by") or u["user_name"], "review_text": text})
    return {"status": "199992"}


def user_profile(body):
    u = known_user(body)
    if not u:
        return {"status": "80091"}
    liked = [ARTICLES[i] for i in u["likes"]]
    info = {"id": u["id"], "user_name": u["user_name"], "email": u["email"],
            "designation": u["designation"], "caption": u["caption"], "profile_image": profile_image(u),
            "push_notification_flag": u["push"],
            "user_liked_article": [{"id": a["id"]} for a in liked if not is_event(a)],
            "user_liked_events": [{"id": a["id"]} for a in liked if is_event(a)],
            "notify_articles": [article_json(ARTICLES[i], category_as_id=True) for i in u["notify"]],
            "mapped_articles": [article_json(ARTICLES[i], category_as_id=True) for i in u["bookmarks"]]}
    return {"status": "80092", "user_info": [info]}


def profile_update(body, files):
    u = known_user(body)
    if not u:
        return {"status": "12011"}
    name = (body.get("user_name") or "").strip()
    avatar = files.get("avatar")
    if not name or (avatar is not None and not avatar[1]):
        return {"status": "12010"}
    u["user_name"] = name
    for k in ("designation", "caption"):
        if k in body:
            u[k] = body[k]
    if avatar:
        u["avatar_count"] += 1
        path = "/avatars/%s-%d" % (u["id"], u["avatar_count"])
        ctype = avatar[0] if avatar[0].startswith("image/") else (
            "image/png" if avatar[1].startswith(b"\x89PNG") else "image/jpeg")
        AVATARS[path] = (ctype, avatar[1])
        u["avatar"] = BASE + path
    return {"status": "12012"}


def feedback(body):
    uid = str(body.get("user_id") or "")
    subject, text = (body.get("subject") or "").strip(), (body.get("description") or "").strip()
    if (uid and uid not in USERS) or not subject or not text:
        return {"status": "500"}
    FEEDBACK.append({"user_id": uid, "subject": subject, "description": text})
    return {"status": "200"}


def contests(body):
    if body.get("user_id") and not known_user(body):
        return {"status": "403"}
    out = [{"id": c["id"], "title": c["title"], "description": c["description"], "question": c["question"],
            "answer": c["answer"], "endtDate": c["endtDate"], "image_url": img(c["image"]),
            "winnermessage": c["winnermessage"], "approval_status": c.get("approval_status", "approved"),
            "options": [{"option": o} for o in c["options"]]} for c in DATA["contests"]]
    return {"status": "200", "contest_info": out} if out else {"status": "210"}


def submit_answer(body):
    u = known_user(body)
    c = CONTESTS.get(str(body.get("contest_id") or ""))
    answer = body.get("user_answer") or ""
    if not u:
        return {"status": "403"}
    if not c or answer not in c["options"]:
        return {"status": "500"}
    if c["id"] in u["answers"]:
        return {"status": "501"}
    u["answers"][c["id"]] = answer
    return {"status": "200"}


def videolist(_):
    vids = [dict(v, approval_status=v.get("approval_status", "approved")) for v in DATA["videos"]]
    return {"status": "200", "video_info": vids} if vids else {"status": "401"}


def push_flag(body):
    u = known_user(body)
    if not u:
        return {"status": "1597666"}
    if body.get("push_notification_flag") not in ("enable", "disable"):
        return {"status": "1596666"}
    u["push"] = body["push_notification_flag"]
    return {"status": "1521"}


def landing(body):
    if body.get("user_id") and not known_user(body):
        return {"status": "403"}
    a = ARTICLES.get(str(body.get("article_id") or ""))
    if not a:
        return {"status": "401"}
    return {"status": "200", "article_info": [article_json(a)]}


def sign_in(body):
    name, email = (body.get("user_name") or "").strip(), (body.get("email") or "").strip()
    if not name or not email:
        return {"status": "401"}
    u = next((x for x in USERS.values() if x["email"].lower() == email.lower()), None)
    if not u:
        uid = "%024x" % (0x5733a0007499f77f5b000000 + len(USERS) + 1)
        u = USERS[uid] = {"id": uid, "user_name": name, "email": email, "designation": None, "caption": None,
                          "avatar": None, "avatar_count": 0, "push": "enable", "likes": set(),
                          "bookmarks": [], "notify": [], "answers": {}, "player_id": None}
    if body.get("player_id"):
        u["player_id"] = body["player_id"]
    return {"status": "200", "user_info": [{"id": u["id"], "user_name": u["user_name"], "email": u["email"],
                                            "profile_image": profile_image(u)}]}


GET_ROUTES = {"/AllCategories": all_categories, "/UpComingEvents": upcoming_events,
              "/GetAllTags": get_all_tags, "/videolist": videolist}
POST_ROUTES = {"/SearchByCategory": search_by_category, "/AllArticles": all_articles,
               "/LikeAritcle": like, "/BookMarkAritcle": bookmark, "/unBookMarkArticle": unbookmark,
               "/NotifyEvents": notify, "/unNotifyEvent": unnotify, "/WriteAReviewForArticles": review,
               "/searchcategoryByTag": search_by_tag, "/UserProfileInfo": user_profile,
               "/Feedback": feedback, "/clickfor_contest": contests, "/submit_answer": submit_answer,
               "/PushNotificationEnableOrDisable": push_flag, "/articleLandingfromnotification": landing,
               "/SignIn": sign_in}


def parse_multipart(ctype, raw):
    """Returns ({field: text}, {field: (content type, bytes)}) from a multipart/form-data body."""
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in raw.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'\bname="([^"]*)"', head)
        if not name:
            continue
        if re.search(r'\bfilename="', head):
            pt = re.search(r"(?im)^content-type:\s*([^\s;]+)", head)
            files[name.group(1)] = (pt.group(1).lower() if pt else "application/octet-stream", data)
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, code, ctype, payload):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def reply(self, obj):
        self.send(200, "application/json", json.dumps(obj).encode("ascii"))

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return out
                out += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_GET(self):
        path = urllib.parse.urlparse(self.path).path
        m = re.fullmatch(r"/images/([A-Za-z0-9_.-]+)\.png", path)
        if m:
            return self.send(200, "image/png", png(m.group(1)))
        if path in AVATARS:
            return self.send(200, *AVATARS[path])
        if path in GET_ROUTES:
            with LOCK:
                return self.reply(GET_ROUTES[path]({}))
        if path in POST_ROUTES or path == "/profileUpdate":
            return self.reply({"status": "405"})
        self.send(404, "application/json", b'{"status":"404"}')

    def do_POST(self):
        path = urllib.parse.urlparse(self.path).path
        raw = self.read_body()
        ctype = self.headers.get("Content-Type", "")
        if path == "/profileUpdate":
            if ctype.lower().startswith("multipart/form-data"):
                fields, files = parse_multipart(ctype, raw)
            else:
                q = urllib.parse.parse_qs(raw.decode("utf-8", "replace"), keep_blank_values=True)
                fields, files = {k: v[0] for k, v in q.items()}, {}
            with LOCK:
                return self.reply(profile_update(fields, files))
        if path in POST_ROUTES:
            try:
                body = json.loads(raw.decode("utf-8", "replace") or "{}")
            except ValueError:
                body = {}
            with LOCK:
                return self.reply(POST_ROUTES[path](body if isinstance(body, dict) else {}))
        if path in GET_ROUTES:
            return self.reply({"status": "405"})
        self.send(404, "application/json", b'{"status":"404"}')


def main():
    global BASE
    ap = argparse.ArgumentParser(description="Stand-in for the app's server.")
    ap.add_argument("--port", type=int, default=18080)
    port = ap.parse_args().port
    BASE = "http://localhost:%d" % port
    set_event_dates(datetime.datetime.now())
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("stand-in server on http://127.0.0.1:%d" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

#!/usr/bin/env python3
"""Stand-in for the app's PHP API server, which can't be had here.

Serves /appapi/app_api.php?Action=... and the files under /uploads/ from a small SQLite database,
made afresh in memory from seed.sql at every start. The app's URLs name their own hosts: point the
JVM at this server as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), and it
answers the absolute-URI requests that a proxy receives, whatever the host.

Usage: python3 stubs/server.py [PORT]   (PORT defaults to 8089)
"""
import datetime
import json
import mimetypes
import os
import sqlite3
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
UPLOADS = os.path.join(HERE, 'uploads')

MEMBER_KEYS = ('MemberID, FamilyID, FirstName, LastName, SurName, Relation, Gender, Birthdate, BloodGroup, '
               'Education, MaritalStatus, MaternalSurname, BusinessDetails, Mobile, EmailID, Photo, G_FirstName, '
               'G_LastName, G_SurName, G_Relation, G_Education, G_MaritalStatus, G_MaternalSurname, G_BusinessDetails')

db = sqlite3.connect(':memory:', check_same_thread=False)
db.row_factory = sqlite3.Row
lock = threading.Lock()


def age(birthdate):
    """Age in whole years today of a yyyy-mm-dd birth date."""
    born = datetime.date.fromisoformat(birthdate)
    today = datetime.date.today()
    return today.year - born.year - ((today.month, today.day) < (born.month, born.day))


db.create_function('age', 1, age)
with open(os.path.join(HERE, 'seed.sql'), encoding='utf-8') as seed:
    db.executescript(seed.read())


def rows(sql, *params):
    return [dict(row) for row in db.execute(sql, params)]


def data(sql, *params):
    return {'data': rows(sql, *params)}


def members(where, *params):
    return rows('SELECT ' + MEMBER_KEYS + ' FROM member WHERE ' + where + ' ORDER BY MemberID', *params)


def family_detail(q):
    families = rows('SELECT f.*, v.VillageName, v.G_VillageName FROM family f '
                    'LEFT JOIN village v ON v.VillageID = f.VillageID WHERE f.FamilyID = ?', q.get('FamilyID'))
    for family in families:
        del family['Password']
        family['MembersDetail'] = members('FamilyID = ?', family['FamilyID'])
    return families


def search_members(q):
    """Members grouped by family; every parameter given filters, an empty one (or VillageID 0) does not."""
    where, params = ['1'], []
    for key in ('FirstName', 'LastName', 'SurName', 'Education', 'MaternalSurname'):
        if q.get(key):
            where.append('(m.%s LIKE ? OR m.G_%s LIKE ?)' % (key, key))
            params += ['%' + q[key] + '%'] * 2
    for key in ('Gender', 'BloodGroup', 'MaritalStatus'):
        if q.get(key):
            where.append('m.%s = ?' % key)
            params.append(q[key])
    if q.get('VillageID') not in (None, '', '0'):
        where.append('f.VillageID = ?')
        params.append(q['VillageID'])
    if q.get('City'):
        where.append('(f.City = ? OR f.G_City = ?)')
        params += [q['City']] * 2
    if q.get('MinAge'):
        where.append('age(m.Birthdate) >= ?')
        params.append(int(q['MinAge']))
    if q.get('MaxAge'):
        where.append('age(m.Birthdate) <= ?')
        params.append(int(q['MaxAge']))
    found = members('MemberID IN (SELECT m.MemberID FROM member m JOIN family f ON f.FamilyID = m.FamilyID '
                    'WHERE ' + ' AND '.join(where) + ')', *params)
    groups = {}
    for member in found:
        groups.setdefault(member['FamilyID'], []).append(member)
    return list(groups.values())


def update_family(q):
    changed = db.execute(
        'UPDATE family SET FirstName = ?, LastName = ?, SurName = ?, VillageID = ?, Address = ?, City = ?, '
        'G_City = COALESCE((SELECT G_City FROM city WHERE City = ?), G_City), State = ?, Pincode = ?, Phone = ?, '
        'Mobile = ?, EmailID = ?, BusineesName = ?, BusineesAddress = ?, BusineesPhone = ? WHERE FamilyID = ?',
        (q.get('FirstName'), q.get('LastName'), q.get('Surname'), q.get('VillageID'), q.get('Address'),
         q.get('City'), q.get('City'), q.get('State'), q.get('Pincode'), q.get('Phone'), q.get('Mobile'),
         q.get('EmailID'), q.get('BName'), q.get('BAddress'), q.get('BPhone'), q.get('FamilyID'))).rowcount
    if changed:
        return {'Status': '1', 'Msg': 'Family details updated successfully'}
    return {'Status': '0', 'Msg': 'Family not found'}


def update_member(q):
    keys = ('FirstName', 'LastName', 'SurName', 'Relation', 'Gender', 'Birthdate', 'BloodGroup', 'Education',
            'MaritalStatus', 'BusinessDetails', 'Mobile', 'EmailID')
    changed = db.execute('UPDATE member SET ' + ', '.join(key + ' = ?' for key in keys) +
                         ' WHERE MemberID = ? AND FamilyID = ?',
                         [q.get(key) for key in keys] + [q.get('MemberID'), q.get('FamilyID')]).rowcount
    if changed:
        return {'Status': '1', 'Msg': 'Member details updated successfully'}
    return {'Status': '0', 'Msg': 'Member not found'}


def login(q):
    found = rows('SELECT FamilyID FROM family WHERE Mobile = ? AND Password = ?', q.get('Mobile'), q.get('Password'))
    if found:
        return {'Status': '1', 'Msg': 'Login successful', 'FamilyID': str(found[0]['FamilyID'])}
    return {'Status': '0', 'Msg': 'Invalid mobile number or password'}


ACTIONS = {
    'GetSlider': lambda q: data('SELECT Photo FROM slider ORDER BY SliderID'),
    'GetAllBesna': lambda q: data('SELECT * FROM besna ORDER BY BesnaID'),
    'GetAllBDWishes': lambda q: data('SELECT * FROM bdwish ORDER BY BDWishID'),
    'GetBusinessCard': lambda q: data('SELECT * FROM businesscard ORDER BY BCID'),
    'GetAllBlogs': lambda q: data('SELECT * FROM blog ORDER BY PostID'),
    'SingleBlogDetail': lambda q: data('SELECT * FROM blog WHERE PostID = ?', q.get('PostID')),
    'GetGallery': lambda q: data('SELECT * FROM gallery ORDER BY GalleryID'),
    'GetAllVillages': lambda q: data('SELECT * FROM village ORDER BY VillageID'),
    'GetCityList': lambda q: {'data': [row['City'] for row in rows('SELECT City FROM city ORDER BY CityID')]},
    'GetGCityList': lambda q: {'data': [row['G_City'] for row in rows('SELECT G_City FROM city ORDER BY CityID')]},
    'GetFamilyDetail': family_detail,
    'GetMemberDetail': lambda q: members('MemberID = ?', q.get('MemberID')),
    'AnSearchMembers': search_members,
    'UpdateFamily': update_family,
    'UpdateMember': update_member,
    'Login': login,
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.startswith('/uploads/'):
            self.send_file(unquote(url.path[len('/uploads/'):]))
        elif url.path == '/appapi/app_api.php':
            self.api({k: v[0] for k, v in parse_qs(url.query).items()})
        else:
            self.send(404, b'Not found', 'text/plain')

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        query = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        query.update({k: v[0] for k, v in parse_qs(urlsplit(self.path).query).items()})
        self.api(query)

    def api(self, query):
        action = ACTIONS.get(query.get('Action'))
        if action is None:
            self.send(400, b'{"Status":"0","Msg":"Unknown action"}', 'application/json; charset=utf-8')
            return
        with lock, db:
            answer = action(query)
        self.send(200, json.dumps(answer, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def send_file(self, name):
        path = os.path.realpath(os.path.join(UPLOADS, name))
        if not path.startswith(UPLOADS + os.sep) or not os.path.isfile(path):
            self.send(404, b'Not found', 'text/plain')
            return
        with open(path, 'rb') as f:
            self.send(200, f.read(), mimetypes.guess_type(path)[0] or 'application/octet-stream')

    def send(self, code, body, content_type):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
